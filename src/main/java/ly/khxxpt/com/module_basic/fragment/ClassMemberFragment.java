/*
 * A fragment whose whole view is one TextView with fixed text, built in code without a layout
 * file. The TextView is made from the host activity each time onCreateView runs.
 */
package ly.khxxpt.com.module_basic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class ClassMemberFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getActivity() supplies the context, so this needs the fragment to be attached when the
        // view is created.
        TextView textView = new TextView(getActivity());
        textView.setText("DASFSFS");
        return textView;
    }
}
