/*
 * Reports a first install to a remote endpoint. It posts device and locale details as a multipart
 * form, and a success reply sets the FIRST_RUN preference so that later calls return early.
 * getInstance throws when there is no network and otherwise keeps one static instance built from
 * the first context. registerInstall makes a blocking HTTP call, so on Android it has to run off
 * the main thread.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.crypto.AppContextHolder;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallReporter {
    public static InstallReporter instance;
    public final OkHttpClient client = new OkHttpClient();
    public Context context;

    static {
        // result is discarded
        MediaType.parse("application/json; charset=utf-8");
    }

    public static InstallReporter getInstance(Context context) throws Exception {
        // The network check runs on every call, even when the instance already exists.
        if(!AdUtils.isNetworkAvailable(context)){
            throw new Exception("No network");
        }
        if(instance == null){
            instance = new InstallReporter(context);
        }
        return instance;
    }

    public InstallReporter(Context context){
        this.context = context;
    }

    public void registerInstall() throws IOException, JSONException {
        AppContextHolder contextHolder = AppContextHolder.getInstance(context);
        // Once FIRST_RUN is true, no request is sent.
        if(contextHolder.preferences.getBoolean(contextHolder.prefKey("FIRST_RUN"), false)){
            return ;
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        // Prefixing with "" turns a null id into the text "null". The fields below call
        // toUpperCase first, so a null from those helpers throws NullPointerException instead.
        builder.addFormDataPart("uid", "" + AppContextHolder.getInstance(context).getString("USER_UNIQUE_ID"));
        builder.addFormDataPart("timezone", "" + AdHelper.getTimezone().toUpperCase());
        builder.addFormDataPart("carrier", "" + AdHelper.getCarrier(context).toUpperCase());
        builder.addFormDataPart("brand", "" + AdHelper.getBrand().toUpperCase());
        builder.addFormDataPart("device_model", "" + AdHelper.getDeviceModel().toUpperCase());
        builder.addFormDataPart("device_version", "" + AdHelper.getDeviceVersion().toUpperCase());
        builder.addFormDataPart("package_name", context.getApplicationContext().getPackageName());
        MultipartBody postData = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Code-Version", "PF_DROID_1");
        requestBuilder.url("https://installs.example/api/applications/new_install/");
        requestBuilder.post(postData);
        Request request = requestBuilder.build();

        // newBuilder().build() makes a client that shares the base client's connection pool and
        // settings.
        OkHttpClient.Builder clientBuilder = client.newBuilder();
        OkHttpClient newClient = clientBuilder.build();

        Response response = newClient.newCall(request).execute();
        // A non-2xx status closes the response and throws IOException carrying the response
        // description.
        if(!response.isSuccessful()){
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        // The body must parse as a JSON object. If success is missing or false, FIRST_RUN stays
        // unset, so the next call reports again.
        String responseString = response.body().string();
        JSONObject jsonObject = new JSONObject(responseString);
        if(jsonObject.optBoolean("success")){
            AppContextHolder target = AppContextHolder.getInstance(context);
            AppContextHolder current = AppContextHolder.getInstance(context);
            // The flag is flipped rather than set directly. The early return guarantees it was
            // false here, so true is stored.
            boolean firstRun = !current.preferences.getBoolean(current.prefKey("FIRST_RUN"), false);
            SharedPreferences.Editor editor = target.preferences.edit();
            editor.putBoolean(target.prefKey("FIRST_RUN"), firstRun);
            editor.commit();
        }


    }
}
