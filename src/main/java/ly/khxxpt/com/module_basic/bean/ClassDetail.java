package ly.khxxpt.com.module_basic.bean;

/** Data of the classDetail response; no field of it is read yet. */
public class ClassDetail {
}
