/*
 * One essay-question page. It reads a Parcelable QuestionListData and the item count and page
 * number, both stored as strings, from its arguments. It shows the question stem behind a colored
 * label and sends the typed answer to the host through ProblemSelectOptionCall. Every edit sends
 * the current text with next false, and the next button sends it with next true. The host activity
 * must implement that interface, as onAttach casts to it.
 */
package ly.khxxpt.com.module_questiontest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.wb.baselib.fragment.LazyFragment;

import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.call.ProblemSelectOptionCall;
import ly.khxxpt.com.module_questiontest.view.AnswerOptionView;

public class FaqsFragment extends LazyFragment {
    private QuestionListData data;
    private String ItemCount;
    private String currentPage;
    private ProblemSelectOptionCall mCall;
    private AnswerOptionView answerOptionView;
    private EditText userda;
    private TextView next_test;

    public FaqsFragment() {
    }
    public static FaqsFragment newInsantce(QuestionListData data, int ItemCount, int currentPage){
        Bundle bundle = new Bundle();
        bundle.putParcelable("problemData",data);
        // Numbers are stored as text by concatenation, for example 5 becomes "5".
        bundle.putString("problemSize",ItemCount+"");
        bundle.putString("currentPage",currentPage+"");
        FaqsFragment faqsFragment = new FaqsFragment();
        faqsFragment.setArguments(bundle);
        return faqsFragment;
    }
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.questiontest_faqs_layout);

        answerOptionView = (AnswerOptionView) getViewById(R.id.user_option);
        userda = (EditText) getViewById(R.id.userda);
        next_test = (TextView) getViewById(R.id.next_test);

        Bundle bundle = getArguments();
        if(bundle!=null){
            data = bundle.getParcelable("problemData");
            ItemCount = bundle.getString("problemSize");
            currentPage = bundle.getString("currentPage");
        }
        // Relies on arguments set by newInsantce; without them data is still null at this point.
        answerOptionView.setHtmlTxtAndOptionTxt("<font color=#3CBAC8>【问答题】</font>"+data.getQues_stem_text(),0,0);
        next_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Whitespace-only input is sent as "", but any other input is sent untrimmed, so "
                // a " goes out as "  a ".
                if(TextUtils.isEmpty(userda.getText().toString().trim())) mCall.getSelectOption("",true);
                else mCall.getSelectOption(userda.getText().toString(),true);
            }
        });
        userda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Sends after every change, including deletions, so the host always holds the
                // latest text.
                mCall.getSelectOption(s.toString(),false);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Assigned after super; a host without ProblemSelectOptionCall fails here with
        // ClassCastException.
        mCall= (ProblemSelectOptionCall) context;

    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
