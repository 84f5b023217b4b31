/*
 * Holds the course classification label of a RecyclerView item, looked up once from the item view
 * so binding code can set its text directly.
 */
package app.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calrolix.ffb.common.R;

public class CourseClassifyHolder extends RecyclerView.ViewHolder {
    public TextView courseClassify;
    public CourseClassifyHolder(View itemView) {
        super(itemView);
        this.courseClassify = (TextView) itemView.findViewById(R.id.tv_pop_course_classify_item);
    }
}
