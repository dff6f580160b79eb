/*
 * Loads one interstitial for a zone by trying the zone's ad profiles in list order until one
 * loads. loadNextAdProfile builds a provider module for the profile at index. Every skip or load
 * failure goes through tryNextAdProfile, which advances index and either tries the next profile
 * or, past the end, calls onFailed and clears the targeting request. A success sets
 * finishedLoading and hasInterstitialResult and calls onLoaded. showInterstitial,
 * getLoadedInterstitial and setInterstitialListener then act on currentInterstitial.
 */
package unnamed;

import android.content.Context;

import com.calldorado.CalldoradoApplication;
import com.calldorado.ad.data_models.AdProfileList;
import com.calldorado.ad.data_models.AdProfileModel;

public class InterstitialSerialLoader
{
	private static final String TAG = "BlW";

	public final String zone;
	public final InterstitialStatusListener statusListener;


	public final Context context;
	public final TargetingInfo targeting;
	/**
	 * Stays null when the application has no entry for the zone; loading then ends without a
	 * request.
	 */
	public AdProfileList adProfileList;
	public final CalldoradoApplication app;
	/**
	 * Position in adProfileList of the profile being tried; only tryNextAdProfile changes it.
	 */
	public int index = 0;
	/**
	 * Set both on success and once every profile has failed; hasInterstitialResult is what tells
	 * them apart.
	 */
	public boolean finishedLoading = false;
	public boolean hasInterstitialResult = false;

	/**
	 * Replaced for each profile tried, and set to null when a profile names an unknown provider.
	 */
	public AdModuleBase currentInterstitial;

	public InterstitialSerialLoader(Context context, String zone, final InterstitialStatusListener interstitialStatusListener)
	{
		this.context = context;
		this.zone = zone;
		this.statusListener = interstitialStatusListener;

		app = CalldoradoApplication.q(context);

		targeting = app.w();

		// Each link is null-checked in turn, so a missing one leaves adProfileList null instead of
		// throwing.
		if (app.b() != null && app.b().a() != null && app.b().a().f(zone) != null)
		{
			adProfileList = app.b().a().f(zone).c;
		} else
		{
			Logger2.i(TAG, "adProfileList is null");
		}
	}


	public void loadInterstitial()
	{

		final AdProfileList adProfileListFinal = adProfileList;
		// With a null or empty list, or app.a.b().d() false, nothing is requested and no listener
		// is called; each case only logs.
		if (adProfileListFinal == null || adProfileListFinal.isEmpty() || !app.a.b().d())
		{
			if (adProfileListFinal == null)
			{
				Logger2.i(TAG, "adProfileList is null");
			} else if (adProfileListFinal.isEmpty())
			{
				Logger2.i(TAG, "adProfileList is empty");
			} else
			{
				Logger2.w(TAG, "Premium=" + app.a.b().d());
			}
		} else
		{
			Logger2.d(TAG, "loading, adProfileList size = " + adProfileListFinal.size());
			loadNextAdProfile();
		}
	}

	public void loadNextAdProfile()
	{
		final AdProfileList adProfileListFinal = adProfileList;
		// With 3 profiles, a pass that failed on all of them leaves index at 3. A later call then
		// goes to tryNextAdProfile, which sets index to 4 and reports onFailed again without any
		// request.
		if (adProfileListFinal == null || adProfileListFinal.isEmpty() || index == adProfileListFinal.size())
		{
			tryNextAdProfile();
			Logger2.w(TAG, "Trying next because list is null, empty or reached the end");
		} else
		{
			final AdProfileModel profile = (AdProfileModel) adProfileListFinal.get(index);

			if (profile.k || profile.c(context))
			{

				// A profile that passes the check above but has w false is marked as a forced
				// no-fill in s and skipped without a request.
				if (!profile.w)
				{
					profile.s = "FAILED=Forced nofill";
					tryNextAdProfile();
					return;
				}

				Logger2.d(TAG, "Adprofile is valid. Creating request");

				// The callback captures this profile, so s records this attempt's outcome even
				// after index has moved on.
				AdLoadCallback adLoadCallback = new AdLoadCallback()
				{
					@Override
					public void onSuccess()
					{
						Logger2.d(TAG, "onSuccess loader");
						profile.s = "SUCCESS";
						finishedLoading = true;
						hasInterstitialResult = true;

						if (statusListener != null)
						{
							statusListener.onLoaded();
						}
					}

					@Override
					public void onFailure(String ex)
					{
						// tryNextAdProfile runs before s is written. By then the next profile's
						// request has already been started, or onFailed has already been called if
						// this was the last profile.
						tryNextAdProfile();
						String reason = ex;
						profile.s = "Failed=" + reason;
					}
				};

				// The provider name is matched case-insensitively; any other name leaves
				// currentInterstitial null and moves on.
				if ("dfp".equalsIgnoreCase(profile.i))
				{
					currentInterstitial = new DfpInterstitial(context, profile, adLoadCallback);
				} else if ("facebook".equalsIgnoreCase(profile.i))
				{
					currentInterstitial = new FacebookInterstitial(context, profile, adLoadCallback);
				} else
				{
					currentInterstitial = null;
				}

				if (currentInterstitial != null)

				{
					// This check is case-sensitive, so a profile named "DFP" gets a
					// DfpInterstitial but no targetingInfo.
					if ("dfp".equals(profile.i))
					{
						currentInterstitial.targetingInfo = targeting;
					}
					Logger2.d(TAG, "Valid provider " + profile.i + ", requesting ad");

					currentInterstitial.init(context);
				} else
				{
					Logger2.d(TAG, "mCurrentInterstitial == null, trying next");
					tryNextAdProfile();
				}
			} else
			{
				Logger2.i(TAG, "Adprofile is not valid. May be caused by the format of the AdUnit ID. Trying next in list");
				Logger2.i(TAG, "" + profile.toString());
				tryNextAdProfile();
			}

		}
	}

	public void tryNextAdProfile()
	{
		StringHandlingUtil.appendIntAndLog(new StringBuilder("Trying next adprofile model on index${} "), index, TAG);

		index = index + 1;
		// With 2 profiles, failing at index 1 sets index to 2, which ends the pass with onFailed.
		if (adProfileList == null || index >= adProfileList.size())
		{
			finishedLoading = true;
			if (statusListener != null)
			{
				statusListener.onFailed();
			}
			//Cleanup
			if (targeting != null)
			{
				// The request and callback held on the targeting object are dropped and its
				// loading flag set false, only after the whole list has failed.
				targeting.currentRequest = null;
				targeting.currentCallback = null;
				targeting.setLoading(Boolean.FALSE);
			}
		} else
		{
			// Profiles skipped without a request recurse through loadNextAdProfile and back here,
			// so the stack grows by one round per consecutive skip.
			loadNextAdProfile();
		}
	}

	public void destroyCurrent()
	{
		if (currentInterstitial != null)
		{
			currentInterstitial.load();
		} else
		{
			Logger2.w(TAG, "Cannot destroy current interstitial because it is null");
		}
	}

	/**
	 * Returns currentInterstitial only after finishedLoading is set, and null when every profile
	 * failed.
	 */
	public AdModuleBase getLoadedInterstitial()
	{
		if (finishedLoading)
		{
			return hasInterstitialResult ? currentInterstitial : null;
		} else
		{
			Logger2.w(TAG, "Not done loading interstitial...");
		}

		return null;
	}

	public boolean showInterstitial()
	{
		boolean result = false;


		if (currentInterstitial != null)
		{
			// initialized serves as the already-shown marker; it is set below after a show, so any
			// later call returns false.
			if (currentInterstitial.initialized)
			{
				Logger2.w(TAG, "Not showing interstitial, already shown!");
			} else if (currentInterstitial.isAvailable())
			{
				Logger2.w(TAG, "The interstitial has expired! Requesting new.");
				loadInterstitial();
			} else
			{

				// The result is whatever isLoaded() returns, and the module is marked shown even
				// when that is false.
				result = currentInterstitial.isLoaded();
				currentInterstitial.initialized = true;
				StringHandlingUtil.concatBooleanAndLog("Showing interstitial ", result, TAG);
			}
		} else
		{
			Logger2.w(TAG, "Cannot show current interstitial because it is null");
		}
		return result;
	}

	public void setInterstitialListener(InterstitialEventListener listener)
	{

		// Only the module that is current now gets the listener; a module created for a later
		// profile starts without it.
		if (currentInterstitial != null)
		{
			Logger2.d(TAG, "Setting interface on interstitial ");
			currentInterstitial.interstitialEventListener = listener;
		} else
		{
			Logger2.w(TAG, "Cannot set interface on current interstitial because it is null");
		}
	}

	@Override public String toString()
	{
		return "InterstitialSerialLoader{"
				+ "zone='" + zone + '\''
				+ ", interstitialStatusListener=" + statusListener
				+ ", context=" + context
				+ ", targeting=" + targeting
				+ ", adProfileList=" + adProfileList
				+ ", capp=" + app
				+ ", index=" + index
				+ ", finishedLoading=" + finishedLoading
				+ ", hasInterstitialResult=" + hasInterstitialResult
				+ ", mCurrentInterstitial=" + currentInterstitial
				+ '}';
	}
}
