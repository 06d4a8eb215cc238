// Stand-in for the app's back end, which can't be had: the home area's endpoints (branch course list).
package replacement;

import java.util.Comparator;
import java.util.stream.Collectors;

import static replacement.Routes.obj;
import static replacement.Store.num;
import static replacement.Store.s;

public class HomeRoutes {
    static void register() {
        // A branch's courses, newest first; type = course_type (3 = package).
        Routes.on("client/course/getfenyuancourselist", false, (p, u) -> obj("course_list", Store.page(Routes.courses(
                c -> s(c, "fenyuan_id").equals(p.getOrDefault("fenyuan_id", "")), Comparator.comparingInt(c -> -num(c, "id")))
                .stream().peek(c -> c.addProperty("type", s(c, "course_type"))).collect(Collectors.toList()), p)));
    }
}
