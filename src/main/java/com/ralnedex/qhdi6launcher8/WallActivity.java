/*
 * Shows a grid of thumbnails built from the bundled drawables. Tapping one hides the header and
 * the grid and shows that image full size with a button bar. Left and right swipes then step
 * through the same adapter, wrapping at both ends, while back or the undo button returns to the
 * grid. The grid click stores position_wall, counter_wall, tem_parent and resource_id, which the
 * swipe handlers and setWallpaper read afterwards. setWallpaper scales the current image to the
 * screen on a worker thread and sets it as the wallpaper. counter_action counts swipes and
 * wallpaper presses so that an interstitial ad appears only on some of them.
 */
package com.ralnedex.qhdi6launcher8;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WallActivity extends Activity {
	/**
	 * Index in the adapter of the image shown full size; the swipe handlers change it.
	 */
	int position_wall;
	Handler handler;
	/**
	 * Drawable resource id of the image shown full size; setWallpaper decodes whatever this holds
	 * when its thread runs.
	 */
	int resource_id;
	ImageView image;
	/**
	 * Adapter item count, captured at the grid click and used as the wrap-around bound for swipes.
	 */
	int counter_wall;
	/**
	 * The grid that received the click; swipes read items through its adapter, so it is null until
	 * the first grid tap.
	 */
	AdapterView<?> tem_parent;
	/**
	 * Replaced with a fresh instance each time an ad is due, whether or not the old one had
	 * finished loading.
	 */
	private InterstitialAd mInterstitial;
	/**
	 * Shared by both swipe directions and setWallpaper; it goes up by one on each of these
	 * actions, and its value modulo 8 decides when an ad is shown.
	 */
	int counter_action = 0;

	@Override
	public void onBackPressed() {
		final ImageView headerImageView = findViewById(R.id.headerImageView); 
		final ImageView fullImageView = findViewById(R.id.fullImageView); 
        final GridView gridView = findViewById(R.id.gridView);
        final LinearLayout buttonLinearLayout = findViewById(R.id.buttonLinearLayout);
		// The full image is visible only after a grid tap, so back first restores the grid view
		// and only exits the activity when the grid is already showing.
		if(fullImageView.getVisibility() == View.VISIBLE) {
        	fullImageView.setVisibility(View.GONE);
        	headerImageView.setVisibility(View.VISIBLE);
        	gridView.setVisibility(View.VISIBLE);
        	buttonLinearLayout.setVisibility(View.GONE);
        } else {
        	super.onBackPressed();
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Portrait is locked and the title bar removed before setContentView, because
		// requestWindowFeature must come before content is set.
		setRequestedOrientation (
			    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_wall);
		// Created on the UI thread, so runnables posted from the wallpaper worker thread run where
		// Toasts may be shown.
		handler = new Handler();
        
      //interstial ad
  		mInterstitial = new InterstitialAd(this);
  		// The first interstitial starts loading now so it may be ready when counter_action first
  		// reaches an ad slot.
  		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
  		mInterstitial.loadAd(new AdRequest.Builder().build());
  		// The banner request marks the emulator as a test device; the interstitial requests carry
  		// no such setting.
  		AdRequest adRequest = new AdRequest.Builder()
  	     .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // Emulator
  	     .build();
  		// Look up the AdView as a resource and load a request.
  	    AdView adView = this.findViewById(R.id.adView);
  	    adView.loadAd(adRequest);
  				
        //define gridView 
        final GridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(new MyAdapter(this));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) 
    		{ 
				// The clicked parent, position and item count are stored so the swipe listener can
				// walk the same adapter later.
				tem_parent = parent;
				position_wall = position; 
				counter_wall =  parent.getAdapter().getCount();
            	Item item = (Item)parent.getAdapter().getItem(position); 
				
				//make headerImageView invisible
				final ImageView headerImageView = findViewById(R.id.headerImageView); 
				headerImageView.setVisibility(View.GONE);
				//make gridView invisible
				gridView.setVisibility(View.GONE);
				//make fullImageView visible
				ImageView fullImageView = findViewById(R.id.fullImageView); 
				// The header and grid are hidden and the full image and button bar shown;
				// onBackPressed reverses exactly these four changes.
				fullImageView.setImageResource(item.drawableId);
				fullImageView.setVisibility(View.VISIBLE);
				//make buttonLinearLayout visible
            	LinearLayout buttonLinearLayout = findViewById(R.id.buttonLinearLayout);
            	buttonLinearLayout.setVisibility(View.VISIBLE);
            			
    			// Kept in step with the displayed image so that a wallpaper press sets the image
    			// the user is looking at.
    			resource_id = item.drawableId;
            }
      	});
        
        
        
        //define button
        Button undoButton = findViewById(R.id.undoButton);
        undoButton.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Shares the back-button path, so undo returns to the grid, or finishes the
                // activity if the grid is already showing.
                WallActivity.this.onBackPressed();
            }
        });
        
      //find fullImageView
        ImageView fullImageView = findViewById(R.id.fullImageView);
        // Left swipes move to the next image and right swipes to the previous one; both assume a
        // grid item was tapped first, because tem_parent is set only there.
        fullImageView.setOnTouchListener(new OnSwipeTouchListener(this) {
            public void onSwipeLeft() {
            	// The test runs before the increment, so with counter_action starting at 0 the
            	// third left swipe (value 2) is the first to show an ad, and after that one in
            	// every eight actions whose value hits 2.
            	if(counter_action % 8 == 2) {
    				if (mInterstitial.isLoaded()) {
    					mInterstitial.show();
    				}
    		  		// A new ad is requested after every ad slot, so the next slot has a fresh one
    		  		// loading.
    		  		mInterstitial = new InterstitialAd(WallActivity.this);
    		  		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
    		  		mInterstitial.loadAd(new AdRequest.Builder().build());
    			}
    			counter_action ++;
            	// Moves forward and wraps from the last index back to 0; for example, with 10
            	// items, index 9 becomes 0.
            	if(position_wall < (counter_wall - 1)) {
    				position_wall = position_wall + 1; 
                } 
    			else {
    				position_wall = 0; 
    			}				
            	// The new item is read from the stored adapter, and resource_id is updated with
            	// the image so that wallpaper setting follows the swipe.
            	Item item = (Item)tem_parent.getAdapter().getItem(position_wall);
    			resource_id = item.drawableId;
    			ImageView fullImageView = findViewById(R.id.fullImageView);	
				fullImageView.setImageResource(item.drawableId);
				
            }
            public void onSwipeRight() {
            	// Right swipes use slot 4 rather than 2, the same slot setWallpaper uses.
            	if(counter_action % 8 == 4) {
    				if (mInterstitial.isLoaded()) {
    					mInterstitial.show();
    				}
    		  		mInterstitial = new InterstitialAd(WallActivity.this);
    		  		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
    		  		mInterstitial.loadAd(new AdRequest.Builder().build());
    			}
    			counter_action ++;
            	// Moves backward and wraps from index 0 to the last index, counter_wall - 1.
            	if(position_wall < 1) {
    				position_wall = counter_wall - 1; 
                } 
    			else {
    				position_wall = position_wall - 1; 
    			}				
            	Item item = (Item)tem_parent.getAdapter().getItem(position_wall);
    			resource_id = item.drawableId;
    			ImageView fullImageView = findViewById(R.id.fullImageView);	
				fullImageView.setImageResource(item.drawableId);
            }
        });
	}
	
	/**
	 * Pairs a label with a drawable resource id; drawableId is the field the grid, the full view
	 * and the wallpaper all read.
	 */
	private class Item {
        final String name;
        final int drawableId;

        Item(String name, int drawableId) {
            this.name = name;
            this.drawableId = drawableId;
        }
    }
	
	//=========================my adapter==========================
    private class MyAdapter extends BaseAdapter
    {
        /**
         * Filled once in the constructor; its order fixes the grid positions that the swipe
         * handlers step through.
         */
        private List<Item> items = new ArrayList<Item>();
        private LayoutInflater inflater;
        public MyAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            
            items.add(new Item("Image 1513846", R.drawable.w1513846)); 
            items.add(new Item("Image 1513847", R.drawable.w1513847)); 
            items.add(new Item("Image 1513848", R.drawable.w1513848)); 
            items.add(new Item("Image 1513849", R.drawable.w1513849)); 
            items.add(new Item("Image 1513850", R.drawable.w1513850)); 
            items.add(new Item("Image 1513851", R.drawable.w1513851)); 
            items.add(new Item("Image 1513852", R.drawable.w1513852)); 
            items.add(new Item("Image 1513853", R.drawable.w1513853)); 
            items.add(new Item("Image 1513854", R.drawable.w1513854)); 
            items.add(new Item("Image 1513855", R.drawable.w1513855)); 
            items.add(new Item("Image 1513856", R.drawable.w1513856)); 
            items.add(new Item("Image 1513857", R.drawable.w1513857)); 
            items.add(new Item("Image 1513858", R.drawable.w1513858)); 
            items.add(new Item("Image 1513859", R.drawable.w1513859)); 
            items.add(new Item("Image 1513860", R.drawable.w1513860)); 
            items.add(new Item("Image 1513861", R.drawable.w1513861)); 
            items.add(new Item("Image 1513862", R.drawable.w1513862)); 
            items.add(new Item("Image 1513863", R.drawable.w1513863)); 
            items.add(new Item("Image 1513864", R.drawable.w1513864)); 
            items.add(new Item("Image 1513865", R.drawable.w1513865)); 
            items.add(new Item("Image 1513866", R.drawable.w1513866)); 
            items.add(new Item("Image 1513867", R.drawable.w1513867)); 
            items.add(new Item("Image 1513868", R.drawable.w1513868)); 
            items.add(new Item("Image 1513869", R.drawable.w1513869)); 
            items.add(new Item("Image 1513870", R.drawable.w1513870)); 
            items.add(new Item("Image 1513871", R.drawable.w1513871)); 
            items.add(new Item("Image 1513872", R.drawable.w1513872)); 
            items.add(new Item("Image 1513873", R.drawable.w1513873)); 
            items.add(new Item("Image 1513874", R.drawable.w1513874)); 
            items.add(new Item("Image 1513875", R.drawable.w1513875)); 
            items.add(new Item("Image 1513876", R.drawable.w1513876)); 
            items.add(new Item("Image 1513877", R.drawable.w1513877)); 
            items.add(new Item("Image 1513878", R.drawable.w1513878)); 
            items.add(new Item("Image 1513879", R.drawable.w1513879)); 
            items.add(new Item("Image 1513880", R.drawable.w1513880)); 
            items.add(new Item("Image 1513881", R.drawable.w1513881)); 
            items.add(new Item("Image 1513882", R.drawable.w1513882)); 
            items.add(new Item("Image 1513883", R.drawable.w1513883)); 
            items.add(new Item("Image 1513884", R.drawable.w1513884)); 
            items.add(new Item("Image 1513885", R.drawable.w1513885)); 
            items.add(new Item("Image 1513886", R.drawable.w1513886)); 
            items.add(new Item("Image 1513887", R.drawable.w1513887)); 
            items.add(new Item("Image 1513888", R.drawable.w1513888)); 
            items.add(new Item("Image 1513889", R.drawable.w1513889)); 
            items.add(new Item("Image 1513890", R.drawable.w1513890)); 
            items.add(new Item("Image 1513891", R.drawable.w1513891)); 
            items.add(new Item("Image 1513892", R.drawable.w1513892)); 
            items.add(new Item("Image 1513893", R.drawable.w1513893)); 
            items.add(new Item("Image 1513894", R.drawable.w1513894)); 
            items.add(new Item("Image 1513895", R.drawable.w1513895)); 
            items.add(new Item("Image 1513896", R.drawable.w1513896)); 
            items.add(new Item("Image 1513897", R.drawable.w1513897)); 
            items.add(new Item("Image 1513898", R.drawable.w1513898)); 
            items.add(new Item("Image 1513899", R.drawable.w1513899)); 
            items.add(new Item("Image 1513900", R.drawable.w1513900)); 
            items.add(new Item("Image 1513901", R.drawable.w1513901)); 
            items.add(new Item("Image 1513902", R.drawable.w1513902)); 
            items.add(new Item("Image 1513903", R.drawable.w1513903)); 
            items.add(new Item("Image 1513904", R.drawable.w1513904)); 
            items.add(new Item("Image 1513905", R.drawable.w1513905)); 
            items.add(new Item("Image 1513906", R.drawable.w1513906)); 
            items.add(new Item("Image 1513907", R.drawable.w1513907)); 
            items.add(new Item("Image 1513908", R.drawable.w1513908)); 
            items.add(new Item("Image 1513909", R.drawable.w1513909)); 
            items.add(new Item("Image 1513910", R.drawable.w1513910)); 
            items.add(new Item("Image 1513911", R.drawable.w1513911)); 
            items.add(new Item("Image 1513912", R.drawable.w1513912)); 
            items.add(new Item("Image 1513913", R.drawable.w1513913)); 
            items.add(new Item("Image 1513914", R.drawable.w1513914)); 
            items.add(new Item("Image 1513915", R.drawable.w1513915)); 
            items.add(new Item("Image 1513916", R.drawable.w1513916)); 
            items.add(new Item("Image 1513917", R.drawable.w1513917)); 
            items.add(new Item("Image 1513918", R.drawable.w1513918)); 
            items.add(new Item("Image 1513919", R.drawable.w1513919)); 
            items.add(new Item("Image 1513920", R.drawable.w1513920)); 
            items.add(new Item("Image 1513921", R.drawable.w1513921)); 
            items.add(new Item("Image 1513922", R.drawable.w1513922)); 
            items.add(new Item("Image 1513923", R.drawable.w1513923)); 
            items.add(new Item("Image 1513924", R.drawable.w1513924)); 
            items.add(new Item("Image 1513925", R.drawable.w1513925)); 
            items.add(new Item("Image 1513926", R.drawable.w1513926)); 
            items.add(new Item("Image 1513927", R.drawable.w1513927)); 
            items.add(new Item("Image 1513928", R.drawable.w1513928)); 
            items.add(new Item("Image 1513929", R.drawable.w1513929)); 
            items.add(new Item("Image 1513930", R.drawable.w1513930)); 
            items.add(new Item("Image 1513931", R.drawable.w1513931)); 
            items.add(new Item("Image 1513932", R.drawable.w1513932)); 
            items.add(new Item("Image 1513933", R.drawable.w1513933)); 
            items.add(new Item("Image 1513934", R.drawable.w1513934)); 
            items.add(new Item("Image 1513935", R.drawable.w1513935)); 
            items.add(new Item("Image 1513936", R.drawable.w1513936)); 
            items.add(new Item("Image 1513937", R.drawable.w1513937)); 
            items.add(new Item("Image 1513938", R.drawable.w1513938)); 
            items.add(new Item("Image 1513939", R.drawable.w1513939)); 
            items.add(new Item("Image 1513940", R.drawable.w1513940)); 
            items.add(new Item("Image 1513941", R.drawable.w1513941)); 
            items.add(new Item("Image 1513942", R.drawable.w1513942)); 
            items.add(new Item("Image 1513943", R.drawable.w1513943)); 
            items.add(new Item("Image 1513944", R.drawable.w1513944)); 
        }
        @Override
        public int getCount() {
            return items.size();
        }
        @Override
        public Object getItem(int i)
        {
            return items.get(i);
        }
        @Override
        public long getItemId(int i)
        {
            // Returns the drawable id rather than the position, which getView relies on when it
            // decodes the bitmap from getItemId.
            return items.get(i).drawableId;
        }
        @Override
        public View getView(int i, View view, ViewGroup viewGroup)
        {
            View v = view;
            ImageView picture;
           
            // A recycled view already carries its ImageView in the tag, so only new views are
            // inflated and searched with findViewById.
            if(v == null)
            {
                v = inflater.inflate(R.layout.gridview_item, viewGroup, false);
                // The tag is stored under the key R.id.picture, so the getTag call below must use
                // the same key.
                v.setTag(R.id.picture, v.findViewById(R.id.picture));
            }

            picture = (ImageView)v.getTag(R.id.picture);
            Item item = (Item)getItem(i);
            
            // The full drawable is set first and then replaced below with the scaled bitmap of the
            // same resource.
            Drawable drawable = getResources().getDrawable(item.drawableId);
            picture.setImageDrawable(drawable);
           
            // The full-size resource is decoded on every getView call, so scrolling the grid
            // repeats this decode for each cell that comes into view.
            Bitmap bmp = BitmapFactory.decodeResource(getResources(), (int) this.getItemId(i));
            int inWidth = bmp.getWidth();
            int inHeight = bmp.getHeight();
            int thumbmailWidth = 400;
            int thumbmailHeight = 400;
            // Fits the image in a 400 by 400 box while keeping its aspect ratio; it multiplies
            // before dividing so the integer result is not truncated to zero. For 1920x1080 the
            // height becomes 400*1080/1920 = 225; for 1080x1920 the width becomes 225; a square
            // image stays 400x400.
            if(inWidth > inHeight) {
            	thumbmailHeight = thumbmailHeight * inHeight / inWidth;
            } else {
            	thumbmailWidth = thumbmailWidth * inWidth / inHeight;
            }
            // The last argument turns filtering off, which keeps thumbnail scaling cheap at some
            // cost in smoothness.
            Bitmap resize_bmp = Bitmap.createScaledBitmap(bmp, thumbmailWidth, thumbmailHeight, false);
            picture.setImageBitmap(resize_bmp);
           
            return v;
           
        }
    }
    //================== end of my adapter================== 
    
    
    //set Wallpaper
  	public void setWallpaper(View btnSetWallpaper) {
  		//counter process
  		if(counter_action % 8 == 4) {
  			// Same ad slot as the right swipe, and it is checked before the increment, so a
  			// wallpaper press at value 4 shows a loaded ad and then requests a new one.
  			if (mInterstitial.isLoaded()) {
  				mInterstitial.show();
  			}
  	  		mInterstitial = new InterstitialAd(this);
  	  		mInterstitial.setAdUnitId(getResources().getString(R.string.admob_interstitial_id));
  	  		mInterstitial.loadAd(new AdRequest.Builder().build());
  		}
  		counter_action ++;
  	    // Decoding, scaling and setting the wallpaper run off the UI thread; the View parameter is
  	    // not read.
  	    Thread thread = new Thread() {
  	    	public void run() {
		    	//scale the selected image to the screen size
	    		DisplayMetrics metrics = new DisplayMetrics();
	    		// The bitmap is stretched to exactly the screen's width and height, so an image
	    		// with a different aspect ratio is distorted rather than cropped.
	    		getWindowManager().getDefaultDisplay().getMetrics(metrics);
	    		int height = metrics.heightPixels;
	    		int width = metrics.widthPixels;
	    		Bitmap bitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(),
	    				resource_id), 
	    	    width, height, true); 
	    	    WallpaperManager wallpaperManager = WallpaperManager.getInstance(WallActivity.this);
	    	    // One offset step with the desired size equal to the screen means the wallpaper
	    	    // fills a single screen instead of scrolling across home pages.
	    	    wallpaperManager.setWallpaperOffsetSteps(1, 1);
	    	    wallpaperManager.suggestDesiredDimensions(width, height);
	    	    try { 
	    	    	wallpaperManager.setBitmap(bitmap);
	    	    	// Toasts must be created on the UI thread, so both outcomes are posted through
	    	    	// the handler made in onCreate.
	    	    	handler.post(new Runnable() {
	    	    		public void run() {
	    	    			Toast.makeText(WallActivity.this, "Wallpaper set", Toast.LENGTH_SHORT).show();
	    	    		} }); 
	    	    }
	    	    catch (IOException e) { 
	    	    	e.printStackTrace();
	    	    	// An IOException from setBitmap is only logged; the user sees a generic error
	    	    	// Toast and the current wallpaper is left unchanged.
	    	    	handler.post(new Runnable() {
	    	    		public void run() {
	    	    			Toast.makeText(WallActivity.this, "An Error occurred", Toast.LENGTH_SHORT).show();
	    	    		} }); 
	    	    }
	    	}
	    };
	    	thread.start();
  	}    
}
