/*
 * Feeds a ViewPager one page per question plus a trailing answer-sheet page. A position below the
 * list size gets FaqsFragment when ques_model is "2" and KnortNoTopicFragment otherwise, each
 * given the question, the total count and its one-based number. The last position gets
 * AnswerSheetFragment built from the whole list, questType and questId.
 */
package ly.khxxpt.com.module_questiontest.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_questiontest.fragment.AnswerSheetFragment;
import ly.khxxpt.com.module_questiontest.fragment.FaqsFragment;
import ly.khxxpt.com.module_questiontest.fragment.KnortNoTopicFragment;

/**
 * 答题界面
 */

public class     KnortAdapter extends FragmentStatePagerAdapter {
    private List<QuestionListData> mLists;
    private String questId;
    private int questType;

    public KnortAdapter(FragmentManager fm, List<QuestionListData> mLists, String questId, int questType) {
        super(fm);
        this.mLists=mLists;
        this.questId=questId;
        this.questType=questType;
    }

    @Override
    public Fragment getItem(int position) {
        // With 5 questions, positions 0 to 4 are questions numbered 1 to 5, and position 5 is the
        // answer sheet.
        if(position<mLists.size())
        {
            if (mLists.get(position).getQues_model().equals("2"))
            {
                return FaqsFragment.newInsantce(mLists.get(position), mLists.size(), position + 1);
            }
            else
            {
                return KnortNoTopicFragment.newInstance(mLists.get(position), mLists.size(), position + 1);
            }

        }

        return AnswerSheetFragment.newInstance(mLists,questType,questId);
    }

    @Override
    public int getCount() {
        // The extra page keeps the answer sheet last; an empty list yields only the answer sheet
        // at position 0.
        return mLists.size()+1;
    }
}
