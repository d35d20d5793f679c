/*
 * Shows each recorded lap as a list row, reading cumulative times that the stopwatch activity
 * keeps newest first in a list shared with this adapter. getView reuses or inflates a row, then
 * setContentonUI derives the lap number and split from the row's position and its older neighbour.
 * A delete tap removes that entry from the shared list and redraws.
 */
package com.obnenix.torchlight.stopwatch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnenix.torchlight.R;

import java.util.ArrayList;

public class LapDataListAdapter extends BaseAdapter {

	
	Context mContext;
	/**
	 * Cumulative lap totals in milliseconds with index 0 newest; the activity passes its own list
	 * object, so removals here change its list too.
	 */
	ArrayList<Long> lapTimeList;
	
	public LapDataListAdapter(Context mContext, ArrayList<Long> arrayList) {
		this.mContext = mContext;
		lapTimeList = arrayList;
	}
	
	@Override
	public int getCount() {
		return lapTimeList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if(convertView == null){
			LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.lap_time_list_item_row_layout, null);
			viewholder = new ViewHolder();
			viewholder.txtLapNo = convertView.findViewById(R.id.txtLapNo);
			viewholder.txtLapTime = convertView.findViewById(R.id.txtLapTime);
			viewholder.txtLapTotalTime = convertView.findViewById(R.id.txtLapTotalTime);
			viewholder.imgViewDelete = convertView.findViewById(R.id.deleteLap);
			// Storing the holder as the tag lets a recycled row skip the findViewById lookups.
			convertView.setTag(viewholder);
		}else{
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		setContentonUI(position, viewholder);
		
		return convertView;
	}

	private void setContentonUI(final int position, ViewHolder viewholder) {
		// Lap numbers count down the list: with three entries, position 0 shows lap 3 and position
		// 2 shows lap 1.
		int lapNumber = lapTimeList.size()-position;
		String strItemNumberContent = "" + lapNumber;
		
		// Left-pads one- and two-digit numbers with spaces so they line up.
		if(lapNumber < 10){
			strItemNumberContent = "   "+strItemNumberContent;
		}else if(lapNumber < 100){
			strItemNumberContent = " "+strItemNumberContent;
		}
		viewholder.txtLapNo.setText(strItemNumberContent);
		
		long lapTime = lapTimeList.get(position);
		
		// The split is this total minus the next older one; e.g. [9000, 5000, 2000] at position 1
		// gives 3000. The oldest row has no older entry, so its split equals its total.
		if(position != lapTimeList.size()-1){
			lapTime = lapTimeList.get(position) - lapTimeList.get(position+1);
		}
		
		viewholder.txtLapTime.setText(TimeFormatConvesions.getFormattedTime(lapTime));
		viewholder.txtLapTotalTime.setText(TimeFormatConvesions.getFormattedTime(lapTimeList.get(position)));
		
		viewholder.imgViewDelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				removeItem(position);
				
			}
		});
		
		
	}
	
	class ViewHolder{
		TextView txtLapNo, txtLapTime, txtLapTotalTime;
		ImageView imgViewDelete;
	}
	
	private void removeItem(int position){
		lapTimeList.remove(position);
		notifyDataSetChanged();
	}
	
	public void setLapTimeList(ArrayList<Long> lapTimeList){
		this.lapTimeList = lapTimeList;
	}
	
	
}
