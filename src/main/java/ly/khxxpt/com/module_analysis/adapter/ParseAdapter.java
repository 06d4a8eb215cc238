/*
 * Supplies one pager page per QuestionListData and picks the fragment type from each question's
 * model code. The longer constructor also keeps a description and a module part and name, but only
 * the description is read, in getCount.
 */
package ly.khxxpt.com.module_analysis.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import ly.khxxpt.com.module_analysis.bean.QuestionListData;
import ly.khxxpt.com.module_analysis.fragment.AnswerFragment;
import ly.khxxpt.com.module_analysis.fragment.ParseNoTopicFragment;

public class ParseAdapter extends FragmentPagerAdapter {
    private List<QuestionListData> parseDatas;
    private String   mBewrite;
    private String   mModule_part;
    private String   mModule_name;
    public ParseAdapter(FragmentManager fm, List<QuestionListData> parseDatas) {
        super(fm);
        this.parseDatas = parseDatas;
    }
    public ParseAdapter(FragmentManager fm, List<QuestionListData> parseDatas,String mBewrite,String mModule_part,String mModule_name) {
        super(fm);
        this.parseDatas = parseDatas;
        this.mBewrite=mBewrite;
        this.mModule_part=mModule_part;
        this.mModule_name=mModule_name;
    }
    @Override
    public Fragment getItem(int i) {
        // A model code of "2" opens an AnswerFragment, and any other code opens a
        // ParseNoTopicFragment; a null code throws here.
        if(parseDatas.get(i).getQues_model().equals("2")){
            return AnswerFragment.newInstance(parseDatas.get(i));
        }else{
            return ParseNoTopicFragment.newInstance(parseDatas.get(i));
        }

    }

    @Override
    public int getCount() {
       // A non-empty description adds one page to the question count, so five questions give six
       // pages.
       if(mBewrite==null|| mBewrite.equals("")){
           return parseDatas.size();
       } else {
           return parseDatas.size()+1;
       }

    }
}
