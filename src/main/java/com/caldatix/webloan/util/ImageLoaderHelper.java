package com.caldatix.webloan.util;

import android.app.Application;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.caldatix.webloan.R;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

public class ImageLoaderHelper {
	private static ImageLoaderHelper instance;
	private ImageLoader imageLoader = null;
	private DisplayImageOptions defaultOptions = null;
	private DisplayImageOptions roundOptions = null;
	public DisplayImageOptions noCacheOptions = null;
	private ImageLoadingListener loadingListener = null;
	public static ImageLoaderHelper getInstance(){
		if(instance == null){
			instance = new ImageLoaderHelper();
		}
		return instance;
	}
	
	/**
	 * Option sets are built only while still null, so a second call keeps the first ones.
	 */
	public void init(Application context, boolean isDebug){
		imageLoader = ImageLoader.getInstance();
		
		// Create global configuration and initialize ImageLoader with this configuration
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		// Loading threads run two steps below normal priority.
		builder.threadPriority(Thread.NORM_PRIORITY - 2);//设置线程优先级
		// Keeps one decoded size per URI in memory instead of several.
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new Md5FileNameGenerator());
		// 50 MiB, that is 52,428,800 bytes, with file names hashed by MD5.
		builder.diskCacheSize(50 * 1024 * 1024);
		// LIFO: the most recently queued request is served first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		if(isDebug){
			builder.writeDebugLogs();
		}
		imageLoader.init(builder.build());
		
		if(defaultOptions == null){
			// Uses RGB_565, two bytes per pixel with no alpha, and resets the view to the loading
			// image before each load.
			defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.resetViewBeforeLoading(true)
				.considerExifParams(true)
				.showImageOnLoading(R.drawable.nobannerplus)
				.showImageForEmptyUri(R.drawable.nobannerplus)
				.showImageOnFail(R.drawable.nobannerplus)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.build();
		}
		if(roundOptions == null){
			// Uses a 1000-pixel corner radius; all other settings match the default set except the
			// placeholder drawable.
			roundOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.resetViewBeforeLoading(true)
			.considerExifParams(true)
			.showImageOnLoading(R.drawable.tx)
			.showImageForEmptyUri(R.drawable.tx)
			.showImageOnFail(R.drawable.tx)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(1000))
			.build();
		}
		if(noCacheOptions == null){
			// Uses neither cache and sets no loading image; the fail, empty-URI and rounding
			// settings follow the round set.
			noCacheOptions = new DisplayImageOptions.Builder()
			.cacheInMemory(false)
			.cacheOnDisk(false)
			.resetViewBeforeLoading(true)
			.considerExifParams(true)
			.showImageForEmptyUri(R.drawable.tx)
			.showImageOnFail(R.drawable.tx)
			.showImageOnFail(R.drawable.tx)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.displayer(new RoundedBitmapDisplayer(1000))
			.build();
		}
	}
	
	/** 清空缓存 */
	public void clearCache(){
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
	}
	
	public void displayImage(String imgUrl, ImageView iv){
		String img = imgUrl;
		if (img != null && img.startsWith("/")) {
			img = "file://" + img;
		}
		imageLoader.displayImage(img, iv, defaultOptions);
	}
	
	public void displayWithDefaultListener(String imgUrl, ImageView iv){
		String img = imgUrl;
		if (img != null && img.startsWith("/")) {
			img = "file://" + img;
		}
		imageLoader.displayImage(img, iv, defaultOptions, loadingListener);
	}
	
	public void preloadImage(String imgUrl){
		// Loads into the caches without a view, and only for strings starting with http, which
		// includes https.
		if (imgUrl != null && imgUrl.startsWith("http")) {
			imageLoader.loadImage(imgUrl, defaultOptions, null);
		}
	}
	
	public void preloadImageWithListener(String imgUrl, ImageLoadingListener listener){
		if (imgUrl != null && imgUrl.startsWith("http")) {
			imageLoader.loadImage(imgUrl, defaultOptions, listener);
		}
	}
	
	public void displayImageWithListener(final String imgUrl, final ImageView iv, ImageLoadingListener listener){
		imageLoader.displayImage(imgUrl, iv, defaultOptions, listener);
	}
	
	public void displayImageWithOptions(final String imgUrl, final ImageView iv, DisplayImageOptions options){
		imageLoader.displayImage(imgUrl, iv, options);
	}
	
	public void displayRounded(String imgUrl, ImageView iv){
		imageLoader.displayImage(imgUrl, iv, roundOptions);
	}
	
	public void displayNoCache(String imgUrl, ImageView iv){
		imageLoader.displayImage(imgUrl, iv, noCacheOptions);
	}
	
	public void displayRoundedWithListener(final String imgUrl, final ImageView iv, ImageLoadingListener listener){
		imageLoader.displayImage(imgUrl, iv, roundOptions, listener);
	}
	
	public void displayNoCacheWithListener(final String imgUrl, final ImageView iv, ImageLoadingListener listener){
		imageLoader.displayImage(imgUrl, iv, noCacheOptions, listener);
	}
	
	public void displayLocalRounded(String imgPath, ImageView iv){
		String img = imgPath;
		if (img != null && img.startsWith("/")) {
			img = "file://" + img;
		}
		imageLoader.displayImage(img, iv, roundOptions);
	}
	
	public File getCachedFile(String imgUrl){
		// Looks up the disk cache by the URL as its key.
		return imageLoader.getDiskCache().get(imgUrl);
	}
	
	public void displayAssetRounded(String assetPath, ImageView iv){
		String asset = assetPath;
		if (asset != null && asset.startsWith("/")) {
			asset = "assets:/" + asset;
		} else {
			asset = "assets://" + asset;
		}
		imageLoader.displayImage(asset, iv, roundOptions);
	}
	
	public void displayWithResources(String path, ImageView iv, int onloading, int onuriempty, int onfail){
		// Builds fresh options on each call with caller-supplied placeholder drawables; there is
		// no RGB_565 setting, view reset or rounding.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(onloading)
			.showImageForEmptyUri(onuriempty)
			.showImageOnFail(onfail)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
		imageLoader.displayImage(path, iv, options);
	}
	
}
