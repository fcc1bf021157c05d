/*
 * Supplies thumbnail views for a horizontal list, choosing which drawables to show from the mode
 * passed in. getCount sizes the list from a fixed count or from numeric string resources. getView
 * resolves a drawable by name prefix plus position and hands it to the shared ImageLoader, with
 * memory and disk caching turned off.
 */
package com.bramerel.mirror.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.bramerel.mirror.R;

public class ItemsAdapter extends BaseAdapter
{
	Context context;
	int mode =0;
	ImageLoaderConfiguration config;
	
	DisplayImageOptions options;
	ImageLoader imageLoader;
	
	public ItemsAdapter(Context c,int m)
	{
		context=c;
		mode=m;
		
		config = new ImageLoaderConfiguration.Builder(context).build();
        options = new DisplayImageOptions.Builder()
		  .cacheInMemory(false)
		  .cacheOnDisc(false)
		  .considerExifParams(true)
		  .build();

		// The singleton ImageLoader is initialised here on each construction, before any getView
		// call uses it.
		ImageLoader.getInstance().init(config);
		imageLoader=ImageLoader.getInstance();
	}




	 
	@Override
	public int getCount() 
	{
		// Counts by mode: 2 reads number_of_pins, 0 is 18, 1 is 9, 3 is filters plus one plus
		// textures, and anything else is 0. The strings are parsed with Integer.valueOf, so a
		// non-numeric value throws NumberFormatException.
		return mode==2 ? Integer.valueOf(context.getString(R.string.number_of_pins)) : mode==0 ?  18 : mode==1 ? 9 : mode==3? Integer.valueOf(context.getString(R.string.number_of_filter))+1+Integer.valueOf(context.getString(R.string.number_of_texture)) : 0;
	}
 
	@Override
	public Object getItem(int position) 
	{
		return null;
	}
 
	@Override
	public long getItemId(int position) 
	{
		return 0;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View retval = LayoutInflater.from(parent.getContext()).inflate(R.layout.horizontal_listview_item, null);
		ImageView imageI=(ImageView) retval.findViewById(R.id.imageI);
		
		int identif;
		
		
		if(mode==2)
		{
			// Drawable names are 1-based, so position 0 loads pin1. getIdentifier returns 0 for a
			// missing name, which leaves the image empty.
			identif= context.getResources().getIdentifier("pin"+String.valueOf(position+1), "drawable", context.getPackageName());
			if (identif > 0) 
			{
				imageLoader.displayImage("drawable://"+identif, imageI, options);
			} 
		}
		else if(mode==0)
		{
			identif= context.getResources().getIdentifier("mode"+String.valueOf(position+1), "drawable", context.getPackageName());
			if (identif > 0) 
			{
				imageLoader.displayImage("drawable://"+identif, imageI, options);
			} 
		}
		else if(mode==1)
		{
			identif= context.getResources().getIdentifier("reso"+String.valueOf(position+1), "drawable", context.getPackageName());
			if (identif > 0) 
			{
				imageLoader.displayImage("drawable://"+identif, imageI, options);
			} 
		}
		else if(mode==3)
		{
			// Position 0 is no_texture, then come the filters, then the textures. With 5 filters,
			// position 5 gives filter5 and position 6 gives texture1.
			if(position>0)
			{
				if(position<=Integer.valueOf(context.getString(R.string.number_of_filter)))
					identif= context.getResources().getIdentifier("filter"+String.valueOf(position), "drawable", context.getPackageName());
				else
					identif= context.getResources().getIdentifier("texture"+String.valueOf(position-Integer.valueOf(context.getString(R.string.number_of_filter))), "drawable", context.getPackageName());
			}
			else
				identif= context.getResources().getIdentifier("no_texture", "drawable", context.getPackageName());
			
			if (identif > 0) 
			{
				imageLoader.displayImage("drawable://"+identif, imageI, options);
			} 
		}
				
		return retval;
	}
	
}
