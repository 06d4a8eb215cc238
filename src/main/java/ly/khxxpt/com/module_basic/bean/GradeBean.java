package ly.khxxpt.com.module_basic.bean;

/** One grade (nianji): id and name; pickers show it by its name. */
public class GradeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
