/*
 * Supplies grid cells for one of several modes, chosen by static flags in Constants: font previews
 * as TextViews, or images as ImageViews decoded from drawable ids, file paths or content Uris.
 * Each constructor stores one data source and records the screen size in pixels, which getView
 * later uses to size every cell. getCount and getView read the same flags, so the flags must match
 * the constructor used before the grid asks for views. The Context must be an Activity, because
 * each constructor casts it to reach the window manager.
 */
package jalrifen;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GalleyImageAdapter1 extends BaseAdapter{
	     
	/**
	 * Used to create cell views and to read resources and assets.
	 */
	Context context;
	/**
	 * Screen height and width in pixels, measured once at construction; every image cell size is a
	 * fraction of them.
	 */
	int height;
	int width;
	public ArrayList<Bitmap> selectedImages;
	public ArrayList<String> allimages;
	public ArrayList<Uri> allImageUris;
	int counter = 0 ;
	ArrayList<Bitmap> Images = new ArrayList<Bitmap>();
	/**
	 * Drawable resource ids, read by the background and sticker branches of getView.
	 */
	int imageIds[];
	/**
	 * Labels for the font rows; the row position also picks the typeface in getView, so the label
	 * order must follow that mapping.
	 */
	String fonts[];
	/**
	 * Compared with "potrait" in the background branch to choose between the two cell sizes.
	 */
	String ident;
	/**
	 * Takes file paths, which getView reads below API 29.
	 */
	public GalleyImageAdapter1(Context context,ArrayList<String> currentpath, int i){
		this.allimages=currentpath;
		this.context=context;
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    height = displaymetrics.heightPixels;
	    width = displaymetrics.widthPixels;
	}
	/**
	 * Takes content Uris, which getView reads from API 29 on.
	 */
	public GalleyImageAdapter1(Context context,ArrayList<Uri>currentpath){
		this.allImageUris=currentpath;
		this.context=context;
		DisplayMetrics displaymetrics = new DisplayMetrics();
	    ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	    height = displaymetrics.heightPixels;
	    width = displaymetrics.widthPixels;
	}
	 /**
	  * Takes drawable ids together with the layout key kept in ident.
	  */
	 public GalleyImageAdapter1(Context context, int imageIds[],String ident) 
	    {  
		 this.ident=ident; 
		 this.imageIds = imageIds;
	 	this.context=context;
	 	DisplayMetrics displaymetrics = new DisplayMetrics();
	     ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	     height = displaymetrics.heightPixels;
	     width = displaymetrics.widthPixels;
	   
	  }
	 /**
	  * Takes font labels for the font-preview mode.
	  */
	 public GalleyImageAdapter1(Context context,String fonts[]) 
	    {  
		 	this.fonts = fonts;
	 	this.context=context;
	 	DisplayMetrics displaymetrics = new DisplayMetrics();
	     ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	     height = displaymetrics.heightPixels;
	     width = displaymetrics.widthPixels;
	   
	  }
	@Override
	public int getCount() {
		// The flags are checked in order, so the fonts flag wins: if it and storedfiles are both
		// set, the count is fonts.length.
		if (Constants.fontsflage) return fonts.length;
		// Stored files are read from the same list that getView reads them from.
		if (Constants.storedfiles) return Build.VERSION.SDK_INT >= 29 ? allImageUris.size() : allimages.size();
		return imageIds.length;
	}

	@Override
	public Object getItem(int position) {
		// The position itself is handed back (boxed) as the item.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{ 
		ImageView ima=null;
		TextView textview = null;
		
		// Font mode builds a TextView per row, showing the label in its own typeface.
		if(Constants.fontsflage) {
			if (convertView == null) { 
			convertView=textview = new TextView(context); 
			} 
			else 
			{ 
			convertView=textview = new TextView(context); 
			
			}
			// Rows are as wide as their text and 150 pixels tall.
			textview.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 150)); 
			textview.setText(fonts[position]);
			textview.setTextColor(Color.BLACK);
			// Positions 0 to 40 map to asset font files; any higher position keeps the default
			// typeface. The font is read from assets again on every bind.
			switch (position) {
			case 0:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "caveat_variablefont_wght.ttf"));
				break;
			case 1:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "beyond_wonderland.ttf"));
				break;
			case 2:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "GreatVibes-Regular.ttf"));
				break;
			case 3:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "Satisfy-Regular.ttf"));
				break;
			case 4:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "ShadowsIntoLight-Regular.ttf"));
				break;
			case 5:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "Yellowtail-Regular.ttf"));
				break;
			case 6:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt1.ttf"));
				break;
			case 7:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt2.ttf"));
				break;
			case 8:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_3.TTF"));
				break;
			case 9:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_4.ttf"));
				break;
			case 10:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_5.otf"));
				break;
			case 11:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_6.ttf"));
				break;
			case 12:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_7.ttf"));
				break;
			case 13:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_11.ttf"));
				break;
			case 14:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_13.ttf"));
				break;
			case 15:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_15.ttf"));
				break;
			case 16:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_16.ttf"));
				break;
			case 17:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_17.ttf"));
				break;
			case 18:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_20.ttf"));
				break;
			case 19:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_25.ttf"));
				break;
			case 20:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_28.ttf"));
				break;
			case 21:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_31.ttf"));
				break;
			case 22:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_32.ttf"));
				break;
			case 23:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_33.ttf"));
				break;
			case 24:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_34.otf"));
		    	break;
			case 25:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_37.ttf"));
				break;
			case 26:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_38.ttf"));
				break;
			case 27:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_39.ttf"));
				break;
			case 28:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_41.ttf"));
				break;
			case 29:
		    	textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_42.ttf"));
				break;
			case 30:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_43.ttf"));
				break;
			case 31:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_44.ttf"));
				break;
			case 32:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_45.ttf"));
				break;
			case 33:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_50.ttf"));
				break;
			case 34:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_51.ttf"));
				break;
			case 35:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_55.ttf"));
				break;
			case 36:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_56.ttf"));
				break;
			case 37:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_57.ttf"));
				break;
			case 38:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_58.ttf"));
				break;
			case 39:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_59.ttf"));
				break;
			case 40:
				textview.setTypeface(Typeface.createFromAsset(context.getAssets(), "fntt_61.ttf"));
				break;
			default:
				break;
			}
		} 
		else { 
			// A recycled view is reused as an ImageView; otherwise a new one is created.
			if (convertView == null) { 
			convertView=ima = new ImageView(context); 
			} 
			else 
			{ 
			ima= (ImageView) convertView; 
			
			}
			// The three image blocks are separate ifs, so if more than one flag is set, the later
			// block overwrites the layout and the image.
			if(Constants.backgroundflage)
			{
				if(ident.equals("potrait")){
					// On a 1080 x 1920 screen a portrait cell is 520 x 640 pixels; the other
					// branch gives 540 x 320.
					ima.setLayoutParams(new AbsListView.LayoutParams(width / 2 -20,height / 3));
					ima.setScaleType(ImageView.ScaleType.FIT_XY); 
					ima.setPadding(0, 3, 0, 3);
				}
				else{
					ima.setLayoutParams(new AbsListView.LayoutParams(width / 2,height / 6)); 
					ima.setScaleType(ImageView.ScaleType.FIT_XY); 
					ima.setPadding(7, 7, 7, 7);
				}
		
			BitmapFactory.Options options = new BitmapFactory.Options();
	    	// The first pass only reads the image size into options; with inSampleSize reset to 1,
	    	// the second pass decodes at full resolution.
	    	options.inJustDecodeBounds = true;
	    	BitmapFactory.decodeResource(this.context.getResources(), imageIds[position], options);
	    	options.inSampleSize = 1;
	    	options.inJustDecodeBounds = false;
			Bitmap bitmap = BitmapFactory.decodeResource(this.context.getResources(), imageIds[position], options);
			ima.setImageBitmap(bitmap); 
			}
			if(Constants.storedfiles)
			{
				// On a 1080 x 1920 screen this cell is 280 x 384 pixels.
				ima.setLayoutParams(new AbsListView.LayoutParams(width / 3 - 80,height / 5)); 
				ima.setScaleType(ImageView.ScaleType.FIT_XY); 
				ima.setPadding(0, 3, 0, 3);
				
				// From API 29 images come as content Uris through allImageUris; below it as file
				// paths in allimages, so the matching list must have been supplied.
				if (Build.VERSION.SDK_INT >= 29) {
					ima.setImageURI(allImageUris.get(position));
				} else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inJustDecodeBounds = true;
					BitmapFactory.decodeFile(allimages.get(position), options);
					// The decoder rounds a sample size down to a power of two, so 3 acts as 2: a
					// 4000 x 3000 photo decodes to 2000 x 1500.
					options.inSampleSize = 3;
					options.inJustDecodeBounds = false;
					Bitmap bitmap = BitmapFactory.decodeFile(allimages.get(position), options);
					ima.setImageBitmap(bitmap);
				}

			}
			if(Constants.stickerflage)
			{
				// On a 1080 x 1920 screen a sticker cell is 180 x 240 pixels.
				ima.setLayoutParams(new AbsListView.LayoutParams(width / 6,height / 8)); 
				ima.setScaleType(ImageView.ScaleType.FIT_XY); 
				ima.setPadding(7, 3, 3, 3);
				
				// Stickers decode at full size with default options.
				Bitmap myBitmap = BitmapFactory.decodeResource(this.context.getResources(), imageIds[position]);
				ima.setImageBitmap(myBitmap); 
			}
		}
		// The same fonts flag that chose the branch also picks which view to return.
		return Constants.fontsflage?textview:ima;

	}

}
