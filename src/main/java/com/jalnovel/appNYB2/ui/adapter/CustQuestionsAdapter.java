/*
 * Shows a list of questions with a checkbox each, for multiple choice. Checked state comes from
 * selectPositions, a list the caller passes in and shares. Each toggle is reported to the listener
 * with its position and new state. The adapter never changes selectPositions itself, so the
 * listener has to update that list, or a redraw puts the old state back.
 */
package com.jalnovel.appNYB2.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalnovel.appNYB2.R;
import com.jalnovel.appNYB2.javabean.CustQuestionsBean;

import java.util.ArrayList;
import java.util.List;

public class CustQuestionsAdapter extends RecyclerView.Adapter<CustQuestionsAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener mItemClickListener;
    private List<CustQuestionsBean.DataBean> list;
	/**
	 * The constructor replaces this with the caller's list, so both refer to the same object.
	 */
	private List<Integer> selectPositions = new ArrayList<>();

    public CustQuestionsAdapter(List<CustQuestionsBean.DataBean> list, Context context,List<Integer> selectPositions) {
        this.list = list;
        this.context = context;
		this.selectPositions = selectPositions;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_custquestion, parent, false);
        ViewHolder holder = new ViewHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        //设置item数据
		// The listener of the row this holder showed before must not hear the new row's state.
		holder.bt_question.setOnCheckedChangeListener(null);
		// The int position is boxed to Integer, so this calls contains(Object) and compares
		// values.
		if(selectPositions.contains(position)){
			holder.bt_question.setChecked(true);
		}else {
			holder.bt_question.setChecked(false);
		}

		holder.tv_question.setText(list.get(position).getQuestion());

        //点击事件处理
        holder.bt_question.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
               // The listener must be set before the first toggle, because it is called without a
               // null check.
               mItemClickListener.onItemClick(buttonView, position,isChecked);

            }
        });
    }


	/**
	 * Triggers a redraw and returns the live shared list, not a copy.
	 */
	public List<Integer> getSelectItems(){
		notifyDataSetChanged();
		return selectPositions;
	}

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * 点击事件接口
     */
    public interface OnItemClickListener {
        void onItemClick(CompoundButton v, int position, boolean isChecked);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        CheckBox bt_question;
        TextView tv_question;

        public ViewHolder(View itemView) {
            super(itemView);
            bt_question = (CheckBox) itemView.findViewById(R.id.bt_question);
            tv_question = (TextView) itemView.findViewById(R.id.tv_question);

        }
    }
}
