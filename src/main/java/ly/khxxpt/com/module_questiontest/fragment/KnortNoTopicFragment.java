/*
 * Builds one single-choice question page from a QuestionListData passed in through its arguments
 * and shows its options in a ListView backed by KnortDoAdapter. newInstance packs the question,
 * the question count and the page number into a Bundle; onCreateViewLazy unpacks them, creates the
 * adapter and then wires the option callback. A pick can update the adapter's selection and is
 * always passed on, after a short delay, to the host, which onAttach takes as the
 * ProblemSelectOptionCall.
 */
package ly.khxxpt.com.module_questiontest.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.wb.baselib.fragment.LazyFragment;
import com.wb.baselib.utils.StrUtils;

import java.util.ArrayList;
import java.util.List;

import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_questiontest.R;
import ly.khxxpt.com.module_questiontest.adapter.KnortDoAdapter;
import ly.khxxpt.com.module_questiontest.call.ProblemSelectOptionCall;

public class KnortNoTopicFragment extends LazyFragment{
    private QuestionListData data;
    private String ItemCount;
    private String currentPage;

    private List<Integer> selectOption;
    private ListView mListview;
    private KnortDoAdapter mAdapter;

    /**
     * The two ints are stored as strings, so problemSize 12 and page 3 become "12" and "3" and are
     * read back with getString.
     */
    public static KnortNoTopicFragment newInstance(QuestionListData data, int problemSize, int page){
        Bundle bundle = new Bundle();
        bundle.putParcelable("problemData",data);
        bundle.putString("problemSize",problemSize + "");
        bundle.putString("currentPage",page + "");
        KnortNoTopicFragment fragment = new KnortNoTopicFragment();

        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);

        setContentView(R.layout.questiontest_commonqt_dx);

        // Without arguments, data stays null and the adapter is built with a null question.
        Bundle mBundle = getArguments();
        if (mBundle != null) {
            data = mBundle.getParcelable("problemData");
            ItemCount = mBundle.getString("problemSize");
            currentPage = mBundle.getString("currentPage");
        }

        mListview = (ListView) getViewById(R.id.problem_lv);
        mAdapter = new KnortDoAdapter(data,getActivity());
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);

        selectOption = new ArrayList<>();

        // Must run after mAdapter is assigned, because setListener installs the callback on the
        // adapter.
        setListener();
    }


    @Override
    protected void setListener() {
        mAdapter.setmCall(new ProblemSelectOptionCall() {
            @Override
            public void getSelectOption(String option,boolean next) {
                // When next is false the adapter keeps its current selection, but the host is
                // still notified.
                if (next){
                    mAdapter.setSelectOption(StrUtils.getAToZ(option));
                    mAdapter.notifyDataSetChanged();
                }
                // A single-choice pick refreshes the adapter straight away. The host is told 200 ms
                // later, on the thread that created this Handler.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCall.getSelectOption(option,next);
                    }
                },200);
            }
        });
    }

    @Override
    public boolean isLazyFragment() {
        // Returns false, so this fragment opts out of the base class's lazy mode.
        return false;
    }


    /**
     * Set in onAttach and read inside the delayed runnable, so picks reach the host through it.
     */
    private ProblemSelectOptionCall mCall;
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host context must implement ProblemSelectOptionCall, or this cast throws
        // ClassCastException when the fragment attaches.
        mCall = (ProblemSelectOptionCall) context;
    }
}
