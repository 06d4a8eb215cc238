package ly.khxxpt.com.module_basic.fragment;

/**
 * The teacher's "我的" tab: the same header, with the teacher's screens as entries.
 */
public class MyserTeacherFragment extends MyserFragment {
}
