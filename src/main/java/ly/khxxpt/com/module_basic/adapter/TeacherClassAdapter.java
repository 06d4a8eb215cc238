/*
 * Shows people from TeacherListBean entries as rows of a round avatar and a name, reusing recycled
 * rows through a tag holder.
 */
package ly.khxxpt.com.module_basic.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wb.baselib.utils.GlideUtils;

import java.util.List;

import ly.khxxpt.com.module_basic.R;
import ly.khxxpt.com.module_basic.bean.TeacherListBean;

public class TeacherClassAdapter extends BaseAdapter {


	List<TeacherListBean> studentList;
	Context context;

	public TeacherClassAdapter(Context con, List<TeacherListBean> sl) {
		studentList=sl;
		this.context=con;
	}

	@Override
	public int getCount() {
		return studentList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the entry; getView reads studentList directly instead
		// of calling getItem.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if (convertView == null) {
			holder = new ViewHolder();
			// New rows are inflated once with their two views cached in the tag; recycled rows
			// reuse convertView as it is.
			view = LinearLayout.inflate(context, R.layout.main_classtail_stu_item, null);
			holder.imageView = view.findViewById(R.id.usertx_img);
			holder.name= view.findViewById(R.id.un_tv);
			view.setTag(holder);
		} else {
			view=convertView;
			holder = (ViewHolder) convertView.getTag();
		}
		// The avatar is loaded round from getSmall_img on every bind with the user_tx_qst
		// drawable, so a reused row does not keep an earlier picture.
		GlideUtils.getInstance().setRoundPhoto(holder.imageView,R.drawable.user_tx_qst,context,studentList.get(position).getSmall_img());
		holder.name.setText(studentList.get(position).getName());
		return view;
	}

	class ViewHolder{
		ImageView imageView;
		TextView name;
	}
}
