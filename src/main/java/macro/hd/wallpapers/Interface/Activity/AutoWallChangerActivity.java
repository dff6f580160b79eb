/*
 * Lets the user pick wallpaper categories, a change interval and a double-tap option for
 * AutoWallpaperChangerService, then fetches one wallpaper for those categories and makes it the
 * service's current image. Choices are first staged under temporary preference keys and the image
 * is written to AutoTemp.jpg. applyTempWallpaper later promotes both to the live keys and to
 * Auto.jpg. When the service is not yet the active live wallpaper, the staged set is applied only
 * after the system picker (request 200) reports it was chosen; when it already is, the set is
 * applied at once after a confirm dialog. Write-storage permission gates both loading the category
 * grid and the enable button, and permission replies re-enter those paths.
 */
package macro.hd.wallpapers.Interface.Activity;

import android.Manifest;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import macro.hd.wallpapers.AppController.RequestManager;
import macro.hd.wallpapers.AppController.UserInfoManager;
import macro.hd.wallpapers.AutoWallpaperChangerService;
import macro.hd.wallpapers.DB.SettingStore;
import macro.hd.wallpapers.Interface.Adapters.AutoWallChangerAdapter;
import macro.hd.wallpapers.Model.Category;
import macro.hd.wallpapers.Model.IModel;
import macro.hd.wallpapers.Model.WallInfoModel;
import macro.hd.wallpapers.Model.Wallpapers;
import macro.hd.wallpapers.NetworkManager.NetworkCommunicationManager;
import macro.hd.wallpapers.NetworkManager.WebServiceError;
import macro.hd.wallpapers.NetworkManager.WebServices.AutoWallpaperWebservice;
import macro.hd.wallpapers.R;
import macro.hd.wallpapers.Utilily.ActivityExtensionKt;
import macro.hd.wallpapers.Utilily.AppConstant;
import macro.hd.wallpapers.Utilily.CommonFunctions;
import macro.hd.wallpapers.Utilily.EventManager;
import macro.hd.wallpapers.Utilily.ImagesCallback;
import macro.hd.wallpapers.Utilily.MarshMallowPermission;
import macro.hd.wallpapers.Utilily.SpacesItemDecoration;
import macro.hd.wallpapers.notifier.NotifierFactory;

import unnamed.ActivityCallback;
import unnamed.StringHelpers;

public class AutoWallChangerActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, ImagesCallback
{
	public static final int DEFAULT_VALUE = 0;
	public RecyclerView recyclerView;
	public AutoWallChangerAdapter adapter;
	public Spinner timeDurationSpinner;
	/**
	 * Filtered, sorted category list shown in the grid; refilled in place by loadCategories and
	 * read by applyAutoWallpaperSettings to find the selected names.
	 */
	public final ArrayList<Category> categories = new ArrayList<>();

	/**
	 * Live wallpaper active when the screen was created or last refreshed; onActivityResult
	 * compares it with the new one to judge a cancelled picker.
	 */
	public WallpaperInfo wallpaperInfo;
	public MarshMallowPermission permission;
	/**
	 * Set when the enable button had to ask for storage permission, so that a later grant can
	 * click the button again.
	 */
	public boolean pendingWallpaperSet;
	public SettingStore settingStore;
	public SwitchCompat doubleTapSwitch;

	@Override
	public final void onCreate( Bundle savedInstanceState )
	{
		requestWindowFeature( Window.FEATURE_NO_TITLE );
		super.onCreate( savedInstanceState );

		applyTheme();
		applyLocale();

		setContentView( R.layout.activity_autowall_changer );
		Toolbar toolbar = findViewById( R.id.toolbar );
		setSupportActionBar( toolbar );
		permission = new MarshMallowPermission( this );
		// showing the back button in action bar
		getSupportActionBar().setDisplayHomeAsUpEnabled( true );
		getSupportActionBar().setDisplayShowHomeEnabled( true );
		getSupportActionBar().setTitle( getString( R.string.text_auto_wall_changer ) );

		settingStore = SettingStore.getInstance( getApplicationContext() );
		recyclerView = findViewById( R.id.recycler_view );
		doubleTapSwitch = findViewById( R.id.sw_double_tap );
		// The switch starts from the saved DOUBLE TAP flag, which is false when it was never
		// saved.
		if( settingStore.preferences.getBoolean( "DOUBLE TAP", false ) )
		{
			doubleTapSwitch.setChecked( true );
		}
		else
		{
			doubleTapSwitch.setChecked( false );
		}
		int i;
		// Spinner positions follow the order of AppConstant.labelResIds, so the stored
		// time_duration_index is an index into that array.
		int[] intArray = AppConstant.labelResIds;
		Log.e( "int array", "" + intArray );
		String[] stringArray = new String[ intArray.length ];
		for( i = 0; i < intArray.length; i++ )
		{
			stringArray[ i ] = getString( intArray[ i ] );
			Log.e( "string array", i + " :" + stringArray[ i ] );
		}

		timeDurationSpinner = findViewById( R.id.spinner_duration_time );
		ArrayAdapter<String> durationSpinnerAdapter = new ArrayAdapter<>( this, R.layout.custom_spinner_item, stringArray );
		timeDurationSpinner.setAdapter( durationSpinnerAdapter );
		timeDurationSpinner.setOnItemSelectedListener( this );

		try
		{
			// Restores the last applied interval index, default 0; a failure leaves the spinner at
			// its first entry.
			timeDurationSpinner.setSelection( settingStore.preferences.getInt( "time_duration_index", 0 ) );

		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		// Snapshot of the current live wallpaper, used by the enable button and by the picker
		// result check.
		WallpaperManager wallpaperManager = WallpaperManager.getInstance( this );
		if( wallpaperManager != null )
		{
			this.wallpaperInfo = wallpaperManager.getWallpaperInfo();
		}

		// Needs storage permission; without it this only requests the permission, and the grid is
		// built later from onRequestPermissionsResult.
		loadCategories();

		View enableButton = findViewById( R.id.btn_Enable );
		enableButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick( View view )
			{
				// pendingWallpaperSet tells onRequestPermissionsResult that the grant came from
				// this button, so a grant there taps it again.
				if( permission != null && !permission.hasStoragePermission() )
				{
					pendingWallpaperSet = true;
					if( !permission.hasStoragePermission() )
					{
						ActivityCompat.requestPermissions( permission.activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2 );
					}
					return;
				}
				AutoWallChangerActivity thisActivity = AutoWallChangerActivity.this;
				// i is 0 only when the active live wallpaper is AutoWallpaperChangerService, that
				// is, the service is already running as the wallpaper.
				int i = 1;
				if( thisActivity.wallpaperInfo != null && thisActivity.wallpaperInfo.getComponent().getClassName().equals( AutoWallpaperChangerService.class.getCanonicalName() ) )
				{
					i = 0;
				}
				// Updating a running service asks for confirmation and then applies directly
				// (change true); every other case goes through the live wallpaper picker (change
				// false).
				if( AppConstant.enabled && i == 0 )
				{
					CommonFunctions.showConfirmDialog( thisActivity, thisActivity.getString( R.string.error_are_you_sure ), thisActivity.getString( R.string.msg_ok ), new CommonFunctions.DialogOnButtonClickListener()
					{
						@Override
						public void onPrimaryClick()
						{
							applyAutoWallpaperSettings( thisActivity, true );
						}

						@Override
						public void onSecondaryClick()
						{
						}
					} );
				}
				else
				{
					applyAutoWallpaperSettings( thisActivity, false );
				}
			}
		} );
	}

	/**
	 * Collects the selected category names, stages them with the interval under temporary keys,
	 * and asks the web service for a wallpaper. On success it downloads the image off the main
	 * thread, then either applies it directly (change true) or opens the picker (change false).
	 * With no category selected it only shows a toast and sends nothing.
	 */
	public static void applyAutoWallpaperSettings( AutoWallChangerActivity thisActivity, boolean change )
	{
		StringBuilder cat = new StringBuilder();
		ArrayList<Category> categories = thisActivity.categories;
		if( categories != null && categories.size() > 0 )
		{
			for( int i = 0; i < categories.size(); i++ )
			{
				if( categories.get( i ).isSelected() )
				{
					// Each name is quoted and followed by a comma, so selecting Nature and Cars
					// gives 'Nature','Cars', before trimming.
					cat.append( "'" + categories.get( i ).getName() + "'" );
					cat.append( "," );
				}
			}
		}
		if( TextUtils.isEmpty( cat.toString() ) )
		{
			Toast.makeText( thisActivity, thisActivity.getString( R.string.error_select_one_category ), Toast.LENGTH_SHORT ).show();
		}
		else
		{
			thisActivity.showMessageDialog( thisActivity.getString( R.string.text_loading ) );
			String cat_id = cat.toString();
			// Drops the trailing comma, turning 'Nature','Cars', into 'Nature','Cars'; cat is
			// non-empty here, so the substring is in range.
			cat_id = cat_id.substring( 0, cat_id.length() - 1 );
			if( !TextUtils.isEmpty( cat_id ) )
			{
				StringHelpers.saveStringPreference( thisActivity.settingStore.preferences, "AUTO_CATEGORY_TEMP", cat_id );
			}
			else
			{
				StringHelpers.saveStringPreference( thisActivity.settingStore.preferences, "AUTO_CATEGORY_TEMP", "" );
			}
			// The interval goes to a temporary key and is promoted only by applyTempWallpaper,
			// whereas the double-tap choice below is written straight to its live key whatever the
			// request's outcome.
			thisActivity.settingStore.preferences.edit().putInt( "time_duration_index_temp", thisActivity.timeDurationSpinner.getSelectedItemPosition() ).commit();
			thisActivity.settingStore.preferences.edit().putBoolean( "DOUBLE TAP", thisActivity.doubleTapSwitch.isChecked() ).commit();

			RequestManager requestManager = new RequestManager( thisActivity );
			requestManager.listener = new NetworkCommunicationManager.CommunicationListnerNew()
			{
				@Override
				public void onSuccess( IModel responseModel )
				{
					try
					{
						WallInfoModel wallInfoModel = (WallInfoModel) responseModel;
						// Only status "1" counts as success, and the first post in the list is
						// used; an empty list throws into the catch below, which shows the generic
						// error.
						if( wallInfoModel != null && wallInfoModel.getStatus().equalsIgnoreCase( "1" ) )
						{
							final Wallpapers wallpapers = (Wallpapers) wallInfoModel.getPost().get( 0 );
							// Glide's submit().get() blocks until the bitmap arrives, so the
							// download runs on a new thread and its results go back through
							// runOnUiThread.
							new Thread()
							{
								@Override
								public void run()
								{
									super.run();
									try
									{
										boolean b = downloadAndSaveTemp( thisActivity, wallpapers );
										thisActivity.runOnUiThread( new Runnable()
										{
											@Override
											public void run()
											{
												if( b )
												{
													// Pending settings are committed only after a
													// successful download, before either path continues.
													thisActivity.settingStore.commitPending();
													// change false means the service is not the active
													// wallpaper yet, so the picker is opened and the
													// staged values are applied from onActivityResult.
													if( !change )
													{
														thisActivity.openLiveWallpaperPicker();
													}
													else
													{
														thisActivity.applyTempWallpaper();
														Toast.makeText( thisActivity, thisActivity.getString( R.string.msg_auto_wallpaper_updated ), Toast.LENGTH_SHORT ).show();
													}
												}
												else
												{
													Toast.makeText( thisActivity, thisActivity.getString( R.string.error_failed_wallpaper ), Toast.LENGTH_SHORT ).show();
												}
												// The loading dialog is dismissed on every outcome
												// of the download, success or failure.
												try
												{
													thisActivity.dismissDialogs();
												}
												catch( Exception e1 )
												{
													e1.printStackTrace();
												}
											}
										} );
									}
									catch( Exception e )
									{
										thisActivity.runOnUiThread( new Runnable()
										{
											@Override
											public void run()
											{
												try
												{
													thisActivity.dismissDialogs();
												}
												catch( Exception e )
												{
													e.printStackTrace();
												}
											}
										} );
										e.printStackTrace();
									}
								}
							}.start();
						}
						else
						{
							// Any other answer ends like a failed request.
							onError( null );
						}
					}
					catch( Exception e )
					{
						e.printStackTrace();
						Runnable runnable = new Runnable()
						{
							@Override
							public void run()
							{
								Toast.makeText( thisActivity, thisActivity.getString( R.string.toast_error_something_went_wrong ), Toast.LENGTH_SHORT ).show();
								try
								{
									thisActivity.dismissDialogs();
								}
								catch( Exception e )
								{
									e.printStackTrace();
								}
							}
						};
						thisActivity.runOnUiThread( runnable );
					}
				}

				@Override
				public void onError( WebServiceError webServiceError )
				{
					// Failed requests and unexpected responses both end here with a generic toast
					// and the loading dialog closed, and the staged temporary values are left in
					// place.
					Runnable runnable = new Runnable()
					{
						@Override
						public void run()
						{
							Toast.makeText( thisActivity, thisActivity.getString( R.string.toast_error_something_went_wrong ), Toast.LENGTH_SHORT ).show();
							try
							{
								thisActivity.dismissDialogs();
							}
							catch( Exception e )
							{
								e.printStackTrace();
							}
						}
					};
					thisActivity.runOnUiThread( runnable );
				}

				@Override
				public void onStart()
				{
				}
			};
			// The quoted, comma-joined names are sent as the category argument under request id
			// 124, and the listener above receives the reply.
			AutoWallpaperWebservice autoWallpaperWebservice = new AutoWallpaperWebservice( thisActivity, cat_id, requestManager );
			autoWallpaperWebservice.requestId = 124;
			autoWallpaperWebservice.sendRequest();
		}
	}

	/**
	 * Re-reads the active live wallpaper into wallpaperInfo. The enable button is labelled Update
	 * when AutoWallpaperChangerService is active and AppConstant.enabled is set, and Enable
	 * otherwise.
	 */
	public final void refreshWallpaperStatus()
	{
		WallpaperInfo wallpaperInfo;
		int i;
		try
		{
			wallpaperInfo = WallpaperManager.getInstance( this ).getWallpaperInfo();
			this.wallpaperInfo = wallpaperInfo;
			if( wallpaperInfo == null || !wallpaperInfo.getComponent().getClassName().equals( AutoWallpaperChangerService.class.getCanonicalName() ) )
			{
				i = 1;
			}
			else
			{
				i = 0;
			}
			TextView enableButton = findViewById( R.id.btn_Enable );
			if( AppConstant.enabled && i == 0 )
			{

				enableButton.setText( getString( R.string.btn_update ) );
			}
			else
			{
				enableButton.setText( getString( R.string.txt_enable ) );
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	/**
	 * Promotes the staged choices: it moves AutoTemp.jpg to Auto.jpg, records that path as
	 * AUTO_images, and copies the temporary interval index and category list to
	 * time_duration_index and CAT_ID. Callers run it only after the download succeeded and the
	 * service is, or has just been chosen as, the live wallpaper.
	 */
	public final void applyTempWallpaper()
	{
		EventManager.logEvent( "Auto Wallpaper Screen", "Action", "Set" );
		int durationIndex = settingStore.preferences.getInt( "time_duration_index_temp", 0 );
		String categoryIds = settingStore.preferences.getString( "AUTO_CATEGORY_TEMP", "" );
		File file = new File( CommonFunctions.getTempDirectory() + "/" + "AutoTemp.jpg" );
		// When no temp image exists the image key is left unchanged, but the interval and
		// categories are still promoted.
		if( file.exists() )
		{
			String autoPath = CommonFunctions.getTempDirectory() + "/" + "Auto.jpg";
			File autoFile = new File( autoPath );
			// The old Auto.jpg is deleted so the rename has no existing target, and AUTO_images is
			// updated only when the rename worked.
			if( autoFile.exists() )
			{
				autoFile.delete();
			}
			boolean renamed = file.renameTo( autoFile );
			if( renamed && autoFile.exists() )
			{
				StringHelpers.saveStringPreference( settingStore.preferences, "AUTO_images", autoPath );
			}
		}
		settingStore.preferences.edit().putInt( "time_duration_index", durationIndex ).commit();
		settingStore.preferences.edit().putString( "CAT_ID", categoryIds ).commit();
		// The notification is sent only after both promotions are committed.
		NotifierFactory.getInstance().getNotifier( 7 ).notifyEvent( 11, null );
	}

	@Override
	public final void onImagesReady()
	{
	}

	@Override
	public final void onItemSelected( AdapterView<?> adapterView, View view, int i, long l )
	{
	}

	@Override
	public final void onNothingSelected( AdapterView<?> adapterView )
	{
	}

	@Override
	public final void onActivityResult( int requestCode, int resultCode, Intent intent )
	{
		super.onActivityResult( requestCode, resultCode, intent );
		if( requestCode == 200 )
		{
			// RESULT_OK applies directly; RESULT_CANCELED is then checked against the wallpaper
			// recorded before the picker opened.
			boolean applied = true;
			if( resultCode != RESULT_OK )
			{
				if( resultCode == RESULT_CANCELED )
				{
					WallpaperInfo wallpaperInfo = WallpaperManager.getInstance( this ).getWallpaperInfo();
					// On cancel, the result still counts as applied when a live wallpaper is now
					// set and either none was recorded before or it changed to
					// AutoWallpaperChangerService. Any other cancel, or a result other than RESULT_OK or
					// RESULT_CANCELED, skips applying.
					if( wallpaperInfo == null || !( this.wallpaperInfo == null || ( !this.wallpaperInfo.getComponent().getClassName().equals( wallpaperInfo.getComponent().getClassName() ) && wallpaperInfo.getComponent().getClassName().equals( AutoWallpaperChangerService.class.getCanonicalName() ) ) ) )
					{
						applied = false;
					}
				}
				else
				{
					applied = false;
				}
			}
			if( applied )
			{
				applyTempWallpaper();
			}
		}
		else if( resultCode == RESULT_OK )
		{
			// Request 1 returns an image chosen from the media store.
			if( requestCode == 1 )
			{
				// Reads the file path through the _data column, decodes the image and writes a
				// JPEG copy at quality 100 to the wallpaper directory as Screenshot-N.jpg, with N
				// from 0 to 9999.
				Uri data = intent.getData();
				String[] projection = {MediaStore.Images.Media.DATA};
				Cursor cursor = managedQuery( data, projection, null, null, null );
				int columnIndexOrThrow = cursor.getColumnIndexOrThrow( "_data" );
				cursor.moveToFirst();
				Bitmap bitmap = BitmapFactory.decodeFile( cursor.getString( columnIndexOrThrow ), new BitmapFactory.Options() );
				File file = new File( CommonFunctions.getWallpaperDirectory() );
				file.mkdirs();
				boolean exists = file.exists();
				String fileName = "Screenshot-" + new Random().nextInt( 10000 ) + ".jpg";
				File imageFile = new File( file, fileName );
				String absolutePath = imageFile.getAbsolutePath();
				try
				{
					FileOutputStream fileOutputStream = new FileOutputStream( imageFile );
					bitmap.compress( Bitmap.CompressFormat.JPEG, 100, fileOutputStream );
					fileOutputStream.flush();
					fileOutputStream.close();
					Toast.makeText( this, getString( R.string.msg_wallpaper_saved ), Toast.LENGTH_SHORT ).show();
				}
				catch( FileNotFoundException e )
				{
					Log.e( "GREC", e.getMessage(), e );
				}
				catch( IOException e2 )
				{
					Log.e( "GREC", e2.getMessage(), e2 );
				}
				// The grid is rebuilt after the copy, whether or not writing succeeded.
				loadCategories();
			}
			else if( requestCode == 200 )
			{
				NotifierFactory.getInstance().getNotifier( 6 ).notifyEvent( 10, null );
				refreshWallpaperStatus();
			}
		}
		else if( resultCode == RESULT_CANCELED )
		{
			if( requestCode == 200 && AppConstant.enabled )
			{
				NotifierFactory.getInstance().getNotifier( 6 ).notifyEvent( 10, null );
				refreshWallpaperStatus();
			}
		}
	}

	@Override
	public final void onBackPressed()
	{
		// Pending settings are committed before the finish callback and the default back handling
		// run.
		new SettingStore( this ).commitPending();
		ActivityExtensionKt.runFinishCallback( this, new ActivityCallback( 12 ) );
		super.onBackPressed();
	}

	@Override
	public final boolean onOptionsItemSelected( MenuItem item )
	{
		int itemId = item.getItemId();
		if( itemId == android.R.id.home )
		{
			finish(); // close this activity and return to preview activity (if there is any)
			return true;
		}
		return super.onOptionsItemSelected( item );
	}

	@Override
	public final void onDestroy()
	{
		// Drops the adapter's callback, context and category list references before the activity
		// is destroyed.
		if( adapter != null )
		{
			adapter.imagesCallback = null;
			adapter.context = null;
			if( adapter.categories != null )
			{
				adapter.categories.clear();
			}
			adapter.categories = null;
			adapter = null;
		}
		permission = null;
		doubleTapSwitch = null;
		super.onDestroy();

	}

	@Override
	public final void onPause()
	{
		super.onPause();
	}

	@Override
	public final void onResume()
	{
		super.onResume();
		// Runs on every resume, including the return from the live wallpaper picker, so the button
		// text follows the wallpaper now set.
		refreshWallpaperStatus();
	}

	/**
	 * Builds the category grid from the stored user info, sorted by ascending priority, and drops
	 * categories that carry a link or have status "0". On the very first run (is_first unset)
	 * every remaining category is selected; afterwards only names found in CAT_ID are. When
	 * storage permission is missing it requests it under code 1000 and returns without building.
	 */
	public final void loadCategories()
	{
		boolean flag = true;
		if( ContextCompat.checkSelfPermission( this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE )
				!= PackageManager.PERMISSION_GRANTED )
		{
			requestPermissions( new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000 );
			flag = false;
		}

		if( !flag ) return;

		String categoryIds = settingStore.preferences.getString( "CAT_ID", "" );
		// CAT_ID holds quoted names such as 'Nature','Cars', so splitting on commas yields
		// 'Nature' and 'Cars', matched case-insensitively against the quoted category name; an
		// empty CAT_ID splits into one empty string that matches nothing, leaving all unselected.
		String selectedNames[] = categoryIds.split( "," );
		List<Category> allCategories = new ArrayList<Category>();
		try
		{
			// If reading throws, the list stays the initial empty one; if only sorting throws, it
			// keeps the fetched, unsorted order.
			allCategories = UserInfoManager.getInstance( getApplicationContext() ).getUserInfo().getCategory();
			Collections.sort( allCategories, new Comparator<Category>()
			{
				@Override
				public int compare( Category o1, Category o2 )
				{
					return Integer.valueOf( o1.getPriority() ).compareTo( Integer.valueOf( o2.getPriority() ) );
				}
			} );
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
		// Removal goes through the iterator so the list can shrink while it is walked.
		Iterator<Category> iterator = allCategories.iterator();
		while( iterator.hasNext() )
		{
			Category category = iterator.next();
			if( !TextUtils.isEmpty( category.getLink() ) )
			{
				String link = category.getLink();
				Uri.parse( link ).getQueryParameter( "id" );
				iterator.remove();
			}
			else if( !TextUtils.isEmpty( ( category.getStatus() ) ) && category.getStatus().equalsIgnoreCase( "0" ) )
			{
				iterator.remove();
			}
			else
			{
				if( !settingStore.preferences.getBoolean( "is_first", true ) )
				{
					int length = selectedNames.length;
					flag = false;
					for( int i = 0; i < length; i++ )
					{
						if( selectedNames[ i ].equalsIgnoreCase( "'" + category.getName() + "'" ) )
						{
							flag = true;
							break;
						}
					}
				}
				else
				{
					flag = true;
				}
				category.getName();
				category.setSelected( flag );
			}
		}
		// The field list is refilled in place rather than replaced.
		categories.clear();
		categories.addAll( allCategories );
		// is_first is cleared after the first build, so later builds select from CAT_ID.
		settingStore.preferences.edit().putBoolean( "is_first", false ).commit();
		// Each call attaches a new adapter in a two-column grid.
		adapter = new AutoWallChangerAdapter( this, categories );
		adapter.imagesCallback = this;
		GridLayoutManager mLayoutManager = new GridLayoutManager( this, 2 );
		recyclerView.setLayoutManager( mLayoutManager );
		int spacingInPixels = (int) getResources().getDimension( R.dimen._5sdp );
		recyclerView.addItemDecoration( new SpacesItemDecoration( spacingInPixels ) );
		recyclerView.setAdapter( adapter );
	}

	/**
	 * Opens the system screen to set AutoWallpaperChangerService as the live wallpaper,
	 * preselecting it through ACTION_CHANGE_LIVE_WALLPAPER. If that cannot start, it falls back to
	 * the general live wallpaper chooser. Both use request 200, which onActivityResult handles,
	 * and if both fail a toast says the wallpaper was not set.
	 */
	public final void openLiveWallpaperPicker()
	{
		try
		{
			new File( CommonFunctions.getWallpaperDirectory() ).mkdirs();
			EventManager.logEvent( "Auto Wallpaper Screen", "Action", "Click" );
			try
			{
				Intent liveWallpaperChooser = new Intent( WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER );
				liveWallpaperChooser.putExtra( WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName( this, AutoWallpaperChangerService.class ) );
				startActivityForResult( liveWallpaperChooser, 200 );
			}
			catch( Exception e )
			{
				e.printStackTrace();
				try
				{
					Intent launchIntent = new Intent( WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER );
					launchIntent.putExtra( WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName( this, AutoWallpaperChangerService.class ) );
					launchIntent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
					startActivityForResult( launchIntent, 200 );
				}
				catch( Exception e1 )
				{
					Toast.makeText( this, R.string.msg_wallpaper_not_set, Toast.LENGTH_LONG ).show();
				}
			}
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}
	}

	@Override
	public final void onRequestPermissionsResult( int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults )
	{
		super.onRequestPermissionsResult( requestCode, permissions, grantResults );

		// 1000 comes from loadCategories; other codes, such as 2 from the enable button, fall to
		// the branches below.
		if( requestCode == 1000 )
		{
			// On denial the toast is shown and the permission is asked for again while it is still
			// not granted and the system can still show its dialog (else a refusal answers at once,
			// and asking again would loop).
			if( grantResults != null && grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
			{
				loadCategories();
			}
			else if( grantResults != null && grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_DENIED )
			{
				Toast.makeText( AutoWallChangerActivity.this, getString( R.string.permission_explanation ), Toast.LENGTH_SHORT ).show();
				if( ContextCompat.checkSelfPermission( this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE )
						!= PackageManager.PERMISSION_GRANTED
						&& shouldShowRequestPermissionRationale( Manifest.permission.WRITE_EXTERNAL_STORAGE ) )
				{
					requestPermissions( new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
							1000 );
				}
			}
		}
		else if( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_GRANTED )
		{

			// A grant under any code other than 1000 re-runs the button's handler, which now
			// passes its permission check.
			if( pendingWallpaperSet )
			{
				findViewById( R.id.btn_Enable ).performClick();
			}
		}
		else if( grantResults.length > 0 && grantResults[ 0 ] == PackageManager.PERMISSION_DENIED )
		{
			// A denial after the button's request only shows the explanation and does not ask
			// again.
			if( pendingWallpaperSet )
			{
				Toast.makeText( this, getString( R.string.permission_explanation ), Toast.LENGTH_SHORT ).show();
			}
		}
	}

	/**
	 * Loads the wallpaper's uhd image from the base URL into a bitmap, saves it as AutoTemp.jpg
	 * and stores its path under images_temp. It blocks on the network, so it runs off the main
	 * thread. It returns true only when the saved file exists; a null path from saveTempBitmap
	 * makes new File throw, and the catch turns that into false.
	 */
	public static boolean downloadAndSaveTemp( final AutoWallChangerActivity activity, Wallpapers wallpapers )
	{
		try
		{
			final String url = CommonFunctions.getBaseUrl() + "uhd/" + wallpapers.getImg();

			Bitmap bitmap = Glide.with( activity ).asBitmap().load( url ).submit().get();
			String postId = wallpapers.getPostId();
			String path = saveTempBitmap( bitmap );
			if( !TextUtils.isEmpty( path ) )
			{
				activity.settingStore.preferences.edit().putString( "images_temp", path ).commit();
			}

			File file = new File( path );
			return file.exists();

		}
		catch( InterruptedException e )
		{
			e.printStackTrace();
		}
		catch( Exception e )
		{
			e.printStackTrace();
		}

		return false;
	}

	/**
	 * Replaces AutoTemp.jpg in the temp directory with the bitmap compressed as WebP at quality
	 * 90, closing the stream even if compressing throws. Returns the absolute path, or null when
	 * opening or writing the file fails.
	 */
	public static String saveTempBitmap( Bitmap bitmap )
	{
		File file = new File( CommonFunctions.getTempDirectory() + "/" + "AutoTemp.jpg" );
		if( file.exists() )
		{
			file.delete();
		}
		try
		{
			FileOutputStream out = new FileOutputStream( file );
			try
			{
				bitmap.compress( Bitmap.CompressFormat.WEBP, 90, out );
				out.flush();
			}
			finally
			{
				out.close();
			}
			return file.getAbsolutePath();
		}
		catch( Exception e )
		{
			e.printStackTrace();
			return null;
		}
	}
}
