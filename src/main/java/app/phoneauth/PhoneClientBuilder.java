/*
 * Builds the zzv client that phone-auth calls run against. It passes the context, looper, client
 * settings and both connection listeners to the client. The NoOptions value is not forwarded,
 * because this API takes no options.
 */
package app.phoneauth;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.internal.auth_api_phone.zzv;

public final class PhoneClientBuilder extends Api.AbstractClientBuilder<zzv, Api.ApiOptions.NoOptions>
{
	@Override
	public final zzv buildClient(Context context,
			Looper looper,
			ClientSettings clientSettings,
			Api.ApiOptions.NoOptions noOptions,
			ConnectionCallbacks connectionCallbacks,
			OnConnectionFailedListener onConnectionFailedListener)
	{
		return new zzv(context,
				looper,
				clientSettings,
				connectionCallbacks,
				onConnectionFailedListener);
	}
}
