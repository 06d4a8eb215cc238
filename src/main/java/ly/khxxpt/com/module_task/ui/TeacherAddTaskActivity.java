/*
 * Form for creating or editing a task, with a title, requirement text, a due time from a picker, a
 * free or not-free choice and a grid of chosen classes. The "isEditTask" extra picks the mode;
 * when editing, "TaskBean" and "taskListPostion" supply the task and its list position. Class data
 * comes from the presenter in two rounds, both through getTaskAddClassList: first all classes,
 * then, in edit mode, the task's own classes, which are ticked in the full list. The grid ends
 * with a placeholder item of id "999" while some classes are still unchosen; tapping it opens
 * SelectClassPopuWindow, whose result rebuilds the grid. Confirm sends the form to the presenter,
 * and SuccessPost posts an RxTaskBean on RxBus and closes the screen.
 */
package ly.khxxpt.com.module_task.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.wb.baselib.base.MvpActivity;
import com.wb.baselib.rx.RxBus;
import com.wb.baselib.view.MyGrideView;
import com.wb.baselib.view.TopBarView;
import com.wb.rxbus.taskBean.RxTaskBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import ly.khxxpt.com.module_task.R;
import ly.khxxpt.com.module_task.adapter.TaskHaveSelectClassAdapter;
import ly.khxxpt.com.module_task.bean.TaskClassListBean;
import ly.khxxpt.com.module_task.bean.TeachTaskList;
import ly.khxxpt.com.module_task.call.HaveClassClass;
import ly.khxxpt.com.module_task.call.SelectClassCall;
import ly.khxxpt.com.module_task.mvp.contranct.TeacherAddTaskContranct;
import ly.khxxpt.com.module_task.mvp.presenter.TeacherAddTaskPresenter;
import ly.khxxpt.com.module_task.popuwindow.SelectClassPopuWindow;

public class TeacherAddTaskActivity extends MvpActivity<TeacherAddTaskPresenter> implements
        TeacherAddTaskContranct.TeacherAddTaskView, HaveClassClass {
    private TopBarView topBarView;
    private TextView task_time;
    private EditText task_title, task_yq;
    private RadioButton task_no, task_yes;
    private MyGrideView select_gv;
    private TextView qr_tv;
    private LinearLayout main_rel;
    /**
     * The classes shown in the grid, possibly ending with the "999" placeholder. This same list is
     * passed to the presenter on confirm, so the placeholder goes with it when present.
     */
    private LinkedList<TaskClassListBean> haveTaskClassListBeanLists;
    /**
     * The full class list handed to the popup, whose items carry the select flag. It is null until
     * the first getTaskAddClassList call.
     */
    private LinkedList<TaskClassListBean> taskClassListBeanLists;//全部班级数据
    private TaskHaveSelectClassAdapter mAdapter;
    private SelectClassPopuWindow selectClassPopuWindow;
    private boolean isEditTask;//是否是编辑任务
    private TeachTaskList teachTaskList;//得到编辑过来的数据
    private int taskListPostion;//得到编辑的位置
    private int classCount;//获取班级数
    /**
     * Holds "1" or "0". In new mode it stays null until one of the radio buttons is checked.
     */
    private String isZs;//是否赠送
    private boolean isAddClass=true;//默认右侧有添加班级

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.task_addtask_layout);
        isEditTask = getIntent().getBooleanExtra("isEditTask", false);
        teachTaskList = getIntent().getParcelableExtra("TaskBean");
        taskListPostion = getIntent().getIntExtra("taskListPostion", 0);
        topBarView = getViewById(R.id.addTb);
        task_time = getViewById(R.id.task_time);
        task_title = getViewById(R.id.task_title);
        task_no = getViewById(R.id.task_no);
        task_yes = getViewById(R.id.task_yes);
        select_gv = getViewById(R.id.select_gv);
        qr_tv = getViewById(R.id.qr_tv);
        main_rel = getViewById(R.id.main_rel);
        task_yq = getViewById(R.id.task_yq);
        haveTaskClassListBeanLists = new LinkedList<>();
        // A new task starts with the placeholder alone, so the grid shows only the add item.
        if (!isEditTask) {//为新增进入
            TaskClassListBean taskClassListBean = new TaskClassListBean();
            taskClassListBean.setId("999");
            taskClassListBean.setName("添加班级");
            haveTaskClassListBeanLists.add(taskClassListBean);
        } else {//修改数据注入
            task_title.setText(teachTaskList.getName());
            task_yq.setText(teachTaskList.getDetail());
            task_time.setText(teachTaskList.getWork_time());
            // An is_free value of "1" checks task_yes and sets isZs to "1"; any other value
            // selects task_no and "0".
            if (teachTaskList.getIs_free().equals("1")) {
                task_yes.setChecked(true);
                task_no.setChecked(false);
                isZs = "1";
            } else {
                task_yes.setChecked(false);
                task_no.setChecked(true);
                isZs = "0";
            }
        }
        // DeleteClass later edits this same list instance and refreshes this adapter.
        mAdapter = new TaskHaveSelectClassAdapter(haveTaskClassListBeanLists, this);
        select_gv.setAdapter(mAdapter);
        // All classes first; in edit mode getTaskAddClassList then asks for the task's own.
        mPresenter.getAddClassList();

    }

    @Override
    protected void setListener() {
        task_no.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Calling setChecked(false) on the other button fires its listener with isChecked
                // false, which does nothing, so the two listeners never call each other in a loop.
                if (isChecked) {
                    isZs = "0";
                    task_yes.setChecked(false);
                    task_no.setChecked(true);
                }
            }
        });
        task_yes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    isZs = "1";
                    task_yes.setChecked(true);
                    task_no.setChecked(false);
                }
            }
        });

        qr_tv.setOnClickListener(this);
        select_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TaskClassListBean taskClassListBean = (TaskClassListBean) parent.getItemAtPosition
                        (position);
                // Only the placeholder reacts to taps; real class items are ignored here.
                if (taskClassListBean.getId().equals("999")) {
                    // A new popup is built on each tap over the full list kept in
                    // taskClassListBeanLists.
                    selectClassPopuWindow = new SelectClassPopuWindow(TeacherAddTaskActivity.this,
                            taskClassListBeanLists);
                    selectClassPopuWindow.createPopup();
                    selectClassPopuWindow.showAtAnchorView(main_rel, 4, 0, 0, 0);
                    selectClassPopuWindow.setmCall(new SelectClassCall() {
                        @Override
                        public void getSelectClass(List<TaskClassListBean> selectClassBeans) {
                            setSelectTaskList(selectClassBeans);
                        }
                    });
                }
            }
        });

        task_time.setOnClickListener(this);
    }

    /**
     * 获取得到选择的班级对象重新赋值
     *
     * @param selectClassBeans
     */
    private void setSelectTaskList(List<TaskClassListBean> selectClassBeans) {
        // A fresh list and a fresh adapter replace the old ones, so the grid shows only what this
        // call builds.
        haveTaskClassListBeanLists = new LinkedList<>();
        int hasSelect=0;
        // Keeps only the beans flagged selected, in the order given by selectClassBeans.
        for (TaskClassListBean taskClassListBean : selectClassBeans) {
            if (taskClassListBean.isSelect()) {
                haveTaskClassListBeanLists.add(taskClassListBean);
                hasSelect++;
            }
        }
        //未选满全部班级时在末尾加上添加班级项
        if(hasSelect==classCount){
            isAddClass=false;
        }else{
            isAddClass=true;
            TaskClassListBean taskClassListBean = new TaskClassListBean();
            taskClassListBean.setId("999");
            taskClassListBean.setName("添加班级");
            haveTaskClassListBeanLists.addLast(taskClassListBean);
        }
        mAdapter = new TaskHaveSelectClassAdapter(haveTaskClassListBeanLists, this);
        select_gv.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int viewId = view.getId();
        if (viewId == R.id.qr_tv) {
            // The widgets themselves are passed so the presenter can read their text. A new task
            // sends "-1" as its id.
            mPresenter.addTask(task_title, task_yq, haveTaskClassListBeanLists, isZs,
                    task_time, isEditTask, isEditTask ? teachTaskList.getId() : "-1");
        } else if (viewId == R.id.task_time) {
            openTime();
        }

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, isEditTask ? "编辑任务" : "新建任务");
    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadDiaLog();
    }

    @Override
    protected TeacherAddTaskPresenter onCreatePresenter() {
        return new TeacherAddTaskPresenter(this);
    }

    /**
     * 得到班级数据赋值
     *
     * @param taskClassListBeen
     */
    @Override
    public void getTaskAddClassList(List<TaskClassListBean> taskClassListBeen) {
        //如果是编辑则重新注入选择班级
        if (isEditTask && taskClassListBeanLists != null) {
            // The task's own classes, which came after all classes: those are marked selected, so
            // the popup shows them ticked and the grid lists them.
            for (TaskClassListBean own : taskClassListBeen) {
                // Matching is by id, so each of the task's classes ticks every full-list bean that
                // has the same id.
                for (TaskClassListBean taskClassListBean : taskClassListBeanLists) {
                    if (taskClassListBean.getId().equals(own.getId())) {
                        taskClassListBean.setSelect(true);
                    }
                }
            }
            // Rebuilding from the full list shows exactly the ticked classes, plus the placeholder
            // unless all of them are ticked.
            setSelectTaskList(taskClassListBeanLists);
            return;
        }
        // First call: store the full list. Its size becomes classCount, which setSelectTaskList
        // compares against to decide on the placeholder.
        taskClassListBeanLists = new LinkedList<>();
        taskClassListBeanLists.addAll(taskClassListBeen);
        classCount=taskClassListBeen.size();
        if (isEditTask) {
            // The task's own classes are requested only after all classes are stored. The second
            // getTaskAddClassList call then finds taskClassListBeanLists set and takes the marking
            // branch.
            mPresenter.getTaskInfoClas(teachTaskList.getId());
        }
    }

    /**
     * 成功之后操作
     */
    @Override
    public void SuccessPost() {
        if (isEditTask) {
            //数据重新赋值，用以传递
            RxTaskBean rxTaskBean = new RxTaskBean(1);
            // Joins the names of the chosen classes with commas, skipping the placeholder.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < haveTaskClassListBeanLists.size(); i++) {
                if (!haveTaskClassListBeanLists.get(i).getId().equals("999")) {
                    stringBuffer.append(haveTaskClassListBeanLists.get(i).getName() + ",");
                }
            }
            // Drops the trailing comma, so "A,B," becomes "A,B".
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            rxTaskBean.setClassN(stringBuffer.toString());
            rxTaskBean.setIsFree(isZs);
            // The code 1 bean carries the list position and the edited values, while a new task
            // posts code 2 with none of them.
            rxTaskBean.setPostion(taskListPostion);
            rxTaskBean.setName(task_title.getText().toString());
            rxTaskBean.setTime(task_time.getText().toString());
            rxTaskBean.setYq(task_yq.getText().toString());
            RxBus.getDefault().post(rxTaskBean);
            finish();
        } else {
            RxBus.getDefault().post(new RxTaskBean(2));
            finish();
        }
    }

    @Override
    public void DeleteClass(TaskClassListBean taskClassListBean) {
        //首先判断选择班级是否存在
        if (haveTaskClassListBeanLists.contains(taskClassListBean)) {
            haveTaskClassListBeanLists.remove(taskClassListBean);
        }
        //判断添加班级项是否存在
        TaskClassListBean add=new TaskClassListBean();
        add.setId("999");
        add.setName("添加班级");
        // needsPlaceholder ends up true when no placeholder is found.
        boolean needsPlaceholder=true;
        for(int i=0;i<haveTaskClassListBeanLists.size();i++){
            if(haveTaskClassListBeanLists.get(i).getId().equals("999")){
                needsPlaceholder=false;
            }
        }
        // Unticks the removed class in the full list by id, so the next popup shows it as not
        // chosen.
        for(int i=0;i<taskClassListBeanLists.size();i++){
            if(taskClassListBeanLists.get(i).getId().equals(taskClassListBean.getId())){
                taskClassListBeanLists.get(i).setSelect(false);
            }
        }
        // Example: with all 5 classes chosen there is no placeholder; deleting one leaves 4, and
        // the placeholder comes back at the end.
        if(needsPlaceholder){
            haveTaskClassListBeanLists.addLast(add);
        }
        // notifyDataSetChanged is enough here because mAdapter was built over this same
        // haveTaskClassListBeanLists instance.
        mAdapter.notifyDataSetChanged();

    }

    /**
     * 打开时间选择器
     */
    private void openTime() {
        Calendar sursor = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so each month argument here is one below the month it
        // stands for.
        startDate.set(2018, 4, 26);
        endDate.set(2030, 11, 31);
        //时间选择器
        TimePickerView timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text has minute precision with no seconds, and task_time's text is what
                // confirm later sends to the presenter.
                String s = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
                task_time.setText(s);
            }
        })
                .setType(new boolean[]{true, true, true, true, true, false})// 显示年月日时分，不显示秒
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("选择")//确认按钮文字
                .setTitleSize(20)//标题文字大小
                .setTitleText("选择时间")//标题文字
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.WHITE)//标题文字颜色
                .setSubmitColor(Color.WHITE)//确定按钮文字颜色
                .setCancelColor(Color.WHITE)//取消按钮文字颜色
                .setTitleBgColor(getResources().getColor(R.color.main_bg))//标题背景颜色
                .setBgColor(Color.WHITE)//滚轮背景颜色
                .setDate(sursor)// 默认选中当前时间
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "日", "时", "分", "秒")//默认设置为年月日时分秒
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(false)//是否显示为对话框样式
                .build();
        // The picker opens preselected on the current time, limited to the range set above.
        timePickerView.show();
    }

}
