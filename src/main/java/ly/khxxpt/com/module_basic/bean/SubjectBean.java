/*
 * A plain holder of a subject's id and name, both strings. Being Serializable lets it be put into
 * an Intent or Bundle as a whole.
 */
package ly.khxxpt.com.module_basic.bean;

import java.io.Serializable;

/** One subject (xueke): id and name. */
public class SubjectBean implements Serializable {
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
}
