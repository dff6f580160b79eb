package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.calldorado.CalldoradoApplication;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.RealInterceptorChain;

import okio.Buffer;

public class NetworkLoggingInterceptor implements Interceptor
{

	public final Context context;

	public NetworkLoggingInterceptor(Context context){this.context = context;}



	/**
	 * Throws NoNetworkException when no network is connected, before anything is sent.
	 */
	@Override public Response intercept(Chain chain) throws IOException
	{

		NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity"))
				.getActiveNetworkInfo();
		if (activeNetworkInfo == null || !activeNetworkInfo.isConnected())
		{
			throw new NoNetworkException();
		}

		// When this check is false, a copy of the request is forwarded without logging.
		if (!CalldoradoApplication.q(context).a.d().e())
		{
			RealInterceptorChain realChain = (RealInterceptorChain) chain;
			Request request = realChain.request;
			Request.Builder builder = new Request.Builder(request);
			Request templateRequest = builder.build();

			return realChain.proceed(templateRequest);
		}
		RealInterceptorChain realChain = (RealInterceptorChain) chain;
		Request request = realChain.request;
		boolean proceeded = false;
		try
		{

			// An exception in the logging path before the request is sent falls through to the
			// proceed call at the end of the method; one from sending or reading is thrown on.
			long t1 = System.nanoTime();
			Logger2.d("BIU", String.format("--> Sending request %s", request.a));

			Buffer buffer = new Buffer();
			// Writing the body into a buffer lets it be logged as UTF-8 text.
			if (request.body != null)
			{
				request.body.writeTo(buffer);
				Logger2.d("BIU", "Req body " + buffer.readUtf8());
			}

			proceeded = true;
			Response response = realChain.proceed(request);
			long t2 = System.nanoTime();

			ResponseBody body = response.body;
			Request rawRequest = response.request;
			Logger2.d("BIU", String.format("<-- Received response for %s in %.1fms%n%s",
					rawRequest.a, (t2 - t1) / 1e6d, response.h));

			MediaType contentType = body.contentType();
			// bytes() consumes the body, so a new body with the same content type is built from
			// the same bytes before returning.
			byte[] content = body.bytes();

			Logger2.d("BIU", "Res body: " + new String(content) + ", code: " + response.f);

			body = ResponseBody.create(contentType, content);

			Response.Builder builder = new Response.Builder(response);
			builder.body = body;
			Response wrappedResponse = builder.build();

			return wrappedResponse;

		} catch (Exception e) {
			e.printStackTrace();
			if (proceeded)
			{
				throw e;
			}
		}

		return realChain.proceed(new Request.Builder(request).build());
	}
}
