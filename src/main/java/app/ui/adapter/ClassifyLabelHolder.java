/*
 * Holds a RecyclerView row showing a classification label and a URL, looking both text views up
 * once when the holder is created.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrolix.ffb.common.R;

public class ClassifyLabelHolder extends RecyclerView.ViewHolder {
    public TextView labelView;
    public TextView urlView;

    public ClassifyLabelHolder(View v) {
        super(v);
        labelView = (TextView) v.findViewById(R.id.tv_pop_course_classify_label_item);
        urlView = (TextView) v.findViewById(R.id.tv_url);
    }
}
