/*
 * Lets the user write a comment on one course with a rating of one to five stars and submit it.
 * The course id comes from the course_id intent extra. onCreate binds the views and routes every
 * click to onClick. Star clicks update the star images and the star field, and the submit button
 * sends the text, the rating and the course id in one request, closing the screen on success.
 */
package com.example.module_course.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.example.module_course.api.CourseApiEngine;
import com.example.module_course.bean.CommentClassBean;
import com.wb.baselib.api.exception.ApiException;
import com.wb.baselib.api.exception.BaseObserver;
import com.wb.baselib.base.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.rx.RxSchedulers;
import com.wb.baselib.utils.ObjectUtils;
import com.wb.baselib.utils.Utils;

import java.util.HashMap;

import ly.khxxpt.com.module_course.R;

/**
 * description: 评论
 */
@Route(path = "/course/comment")
public class CommentActivity extends BaseActivity {

    private ImageView commnetBack;
    private EditText editText;
    private Button commitBtn;
    /**
     * content is taken from the text box at submit time and read by sendComment.
     */
    private String course_id,content;
    /**
     * The rating sent as star_num; it stays 5 unless a star is tapped.
     */
    private int star = 5;
    private ImageView star_one,star_two,star_three,star_four,star_five;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        // Read only from the extra; this screen does not look at deep-link data.
        course_id = getIntent().getStringExtra("course_id");
        commnetBack = (ImageView)getViewById(R.id.comment_back);
        editText = (EditText)getViewById(R.id.comment_content);
        commitBtn = (Button)getViewById(R.id.commit_btn);
        star_one = (ImageView)getViewById(R.id.star_one);
        star_two = (ImageView)getViewById(R.id.star_two);
        star_three = (ImageView)getViewById(R.id.star_three);
        star_four = (ImageView)getViewById(R.id.star_four);
        star_five = (ImageView)getViewById(R.id.star_five);
        commnetBack.setOnClickListener(this);
        commitBtn.setOnClickListener(this);
        star_one.setOnClickListener(this);
        star_two.setOnClickListener(this);
        star_three.setOnClickListener(this);
        star_four.setOnClickListener(this);
        star_five.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.comment_back){
            finish();
        }else if (id == R.id.commit_btn){
            content = editText.getText().toString();
            // Only an exactly empty string is refused, so text made only of spaces is still sent.
            if (!content.equals("") && content != null){
                sendComment();
            }else {
                showToast("评论内容不能为空");
            }
        }else if (id == R.id.star_one){
            //点击一颗星星
            star_two.setImageResource(R.drawable.star_no);
            star_three.setImageResource(R.drawable.star_no);
            star_four.setImageResource(R.drawable.star_no);
            star_five.setImageResource(R.drawable.star_no);
            // Tapping the first star dims stars two to five and sets the rating to 1.
            star = 1;
        }else if (id == R.id.star_two){
            // Tapping star N lights stars one to N and dims the rest; for example, star three
            // gives star, star, star, star_no, star_no and a rating of 3.
            star_one.setImageResource(R.drawable.star);
            star_two.setImageResource(R.drawable.star);
            star_three.setImageResource(R.drawable.star_no);
            star_four.setImageResource(R.drawable.star_no);
            star_five.setImageResource(R.drawable.star_no);
            star = 2;
        }else if (id == R.id.star_three){
            star_one.setImageResource(R.drawable.star);
            star_two.setImageResource(R.drawable.star);
            star_three.setImageResource(R.drawable.star);
            star_four.setImageResource(R.drawable.star_no);
            star_five.setImageResource(R.drawable.star_no);
            star = 3;
        }
        else if (id == R.id.star_four){
            star_one.setImageResource(R.drawable.star);
            star_two.setImageResource(R.drawable.star);
            star_three.setImageResource(R.drawable.star);
            star_four.setImageResource(R.drawable.star);
            star_five.setImageResource(R.drawable.star_no);
            star = 4;
        }
        else if (id == R.id.star_five){
            star_one.setImageResource(R.drawable.star);
            star_two.setImageResource(R.drawable.star);
            star_three.setImageResource(R.drawable.star);
            star_four.setImageResource(R.drawable.star);
            star_five.setImageResource(R.drawable.star);
            star = 5;
        }
    }

    private void sendComment(){
        HashMap<String,String> map = new HashMap<>();
        map.put("course_id",course_id);
        map.put("content",content);
        // The rating is sent as its decimal text, one of 1 to 5.
        map.put("star_num",String.valueOf(star));
        CourseApiEngine.getInstance().getApiService().comment_class(ObjectUtils.sortMapByKey(map))
                .compose(RxSchedulers.<Result<CommentClassBean>>switchThread())
                .subscribe(new BaseObserver<Result<CommentClassBean>>(Utils.getContext()) {
                    @Override
                    public void onSuccess(Result<CommentClassBean> result) {
                        showToast("评论成功");
                        // The box is cleared and the screen closes; on failure the text stays so
                        // the user can try again.
                        editText.setText(null);
                        finish();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Views are bound in onCreate, so these base hooks are left empty.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
