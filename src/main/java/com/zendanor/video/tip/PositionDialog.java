/*
 * A bottom-anchored dialog that lets the user pick one position from a list and then confirm or
 * cancel. setCurrentPosition records the starting choice, and setPositions builds a
 * PositionAdapter whose checkedStates mark the rows equal to it. Each row's
 * PositionItemClickListener moves the check and writes the tapped item to selectedPosition. OK and
 * cancel pass selectedPosition to the one PositionDialogListener, and closing the dialog is left
 * to it.
 */
package com.zendanor.video.tip;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.video.plugin.R;

public class PositionDialog extends Dialog implements
        View.OnClickListener {

    private PositionDialogListener listener;

    TextView titleText;
    TextView cancelButton;
    TextView okButton;
    TextView tipText;
    ListView positionList;

    /**
     * The value passed to setCurrentPosition; the adapter's constructor reads it to decide which
     * rows start checked.
     */
    String currentPosition;
    /**
     * Starts equal to currentPosition and follows each row tap; this is the value the listener
     * receives.
     */
    String selectedPosition;
    Context context;
    private PositionAdapter adapter;

    public PositionDialog(Context context) {
        super(context, R.style.inputDialog);
        this.context = context;
        //layout
        View view = getLayoutInflater().inflate(R.layout.device_position_dialog_layout, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        //init view
        initViews(view);
        //control window
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(lp);
    }

    /**
     * Cancel also reports selectedPosition, which differs from currentPosition if another row was
     * tapped.
     */
    void notifyCancel() {
        if (listener != null) {
            listener.onButtonClick(this, cancelButton,
                    PositionDialogButton.CANCEL, selectedPosition);
        }
    }

    void notifyOk() {
        if (listener != null) {
            listener.onButtonClick(this, okButton, PositionDialogButton.OK, selectedPosition);
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.velravik_info_dialog_ok_btn) {
            notifyOk();
        } else if (v.getId() == R.id.velravik_info_dialog_cancel_btn) {
            notifyCancel();
        }
    }

    /**
     * Sets only gravity and full width; the window keeps its height.
     */
    public void setGravity(int gravity, String hint){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = gravity;
        getWindow().setAttributes(lp);
    }

    private void initViews(View view) {
        positionList = (ListView)view.findViewById(R.id.lv_position);
        titleText = (TextView) view.findViewById(R.id.tv_title_dialog);
        tipText = (TextView)view.findViewById(R.id.tv_tip_dialog);
        // The buttons are found through the dialog window, which holds the content because
        // setContentView ran before initViews.
        cancelButton = (TextView) findViewById(R.id.velravik_info_dialog_cancel_btn);
        okButton = (TextView) findViewById(R.id.velravik_info_dialog_ok_btn);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        tipText.setOnClickListener(this);
    }



    public PositionDialog setTitleText(String text) {
        titleText.setText(text);
        return this;
    }

    /**
     * Must be called with a non-null value before setPositions, because the adapter calls equals
     * on currentPosition while it is built; a later call does not change which rows are checked.
     */
    public PositionDialog setCurrentPosition(String position){
        currentPosition = position;
        selectedPosition = position;
        return this;
    }

    /**
     * Each call builds a new adapter, so earlier check states are discarded.
     */
    public PositionDialog setPositions(String[] positions){
        adapter = new PositionAdapter(context, positions);
        positionList.setAdapter(adapter);
        return this;
    }

    public void showTip(String tip){
        tipText.setText(tip);
        tipText.setVisibility(View.VISIBLE);
    }

    public PositionDialog setListener(PositionDialogListener listener) {
        this.listener = listener;
        return this;
    }


    public static PositionDialog create(Context context) {
        return new PositionDialog(context);
    }



    /**
     * An inner class, so it can read currentPosition from the dialog. It keeps one checked flag
     * per item, and PositionItemClickListener edits items, checkedStates and dialog directly.
     */
    class PositionAdapter extends BaseAdapter{

        // owning dialog, updated by the item click listener
        final PositionDialog dialog = PositionDialog.this;

        String[] items;
        Context context;

        boolean[] checkedStates;

        public PositionAdapter(Context context, String[] items) {
            // Null or empty input leaves items and checkedStates null, and getCount then returns
            // 0, so no row is drawn. Duplicates are all checked: items A, B, A with current
            // position A mark rows 0 and 2.
            if(items != null && items.length > 0){
                this.items = items;
                checkedStates = new boolean[items.length];
                for(int i = 0;i<items.length;i++){
                    if(currentPosition.equals(items[i])){
                        checkedStates[i] = true;
                    }else{
                        checkedStates[i] = false;
                    }
                }
            }
            this.context = context;
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            PositionViewHolder holder = null;
            // Rows are recycled. A new row is inflated and stores its holder as the tag, while a
            // reused row gets its holder back from the tag.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.position_select_item, null);
                holder = new PositionViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (PositionViewHolder)convertView.getTag();
            }

            bindView(holder, position);
            return convertView;
        }

        private void bindView(PositionViewHolder holder, int position){
            boolean selected = checkedStates[position];

            holder.checkImage.setImageResource(selected?R.drawable.dot_choose:R.drawable.dot_not_choose);
            // The first row hides its separator line; every other row shows it.
            if(position == 0){
                holder.separator.setVisibility(View.GONE);
            }else{
                holder.separator.setVisibility(View.VISIBLE);
            }
            holder.positionText.setText(items[position]);

            // A fresh listener carrying this row's index replaces the one from the row's previous
            // use.
            holder.container.setOnClickListener(new PositionItemClickListener(this, position));
        }


        /**
         * Caches the row's views so that recycled rows skip the lookups.
         */
        class PositionViewHolder{
            RelativeLayout container;
            TextView positionText;
            ImageView checkImage;
            View separator;

            public PositionViewHolder(View convertView) {
                container = (RelativeLayout)(convertView.findViewById(R.id.select_position_layout));
                positionText = (TextView)(convertView.findViewById(R.id.tv_position));
                checkImage = (ImageView)(convertView.findViewById(R.id.img_selected));
                separator = convertView.findViewById(R.id.separator_line);
            }
        }
    }

    public enum PositionDialogButton {OK, CANCEL, TIP}
    /**
     * Gets the dialog, the pressed view, which button it was and the selected position, which is
     * null if setCurrentPosition was never called and no row was tapped.
     */
    public interface PositionDialogListener {

        void onButtonClick(PositionDialog dialog, View btnView,PositionDialogButton buttonName, String position);

    }
    ;
}
