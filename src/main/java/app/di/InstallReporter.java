package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import app.prefs.AppContextHolder;

import i.a0;
import i.e0;
import i.v;
import i.w;
import i.x;
import i.z;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class InstallReporter {
    public static InstallReporter instance;
    public final x client = new x();
    public Context context;

    static {
        // result is discarded
        v.b("application/json; charset=utf-8");
    }

    public static InstallReporter getInstance(Context context) throws Exception {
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
        if(contextHolder.preferences.getBoolean(contextHolder.prefKey("FIRST_RUN"), false)){
            return ;
        }

        w.a_2 builder = new w.a_2();
        builder.a(w.f);
        builder.a("uid", "" + AppContextHolder.getInstance(context).getString("USER_UNIQUE_ID"));
        builder.a("timezone", "" + AdHelper.getTimezone().toUpperCase());
        builder.a("carrier", "" + AdHelper.getCarrier(context).toUpperCase());
        builder.a("brand", "" + AdHelper.getBrand().toUpperCase());
        builder.a("device_model", "" + AdHelper.getDeviceModel().toUpperCase());
        builder.a("device_version", "" + AdHelper.getDeviceVersion().toUpperCase());
        builder.a("package_name", context.getApplicationContext().getPackageName());
        w postData = builder.a();

        a0.a_2 requestBuilder = new a0.a_2();
        requestBuilder.c_4.b("Code-Version", "PF_DROID_1");
        requestBuilder.a("https://installs.example/api/applications/new_install/");
        requestBuilder.a("POST", postData);
        a0 request = requestBuilder.a();

        x.b_2 clientBuilder = client.c();
        x newClient = new x(clientBuilder);

        e0 response = ((z)newClient.a(request)).a();
        if(!response.a()){
            throw new IOException("Unexpected code " + response);
        }
        String responseString = response.j.k();
        JSONObject jsonObject = new JSONObject(responseString);
        if(jsonObject.optBoolean("success")){
            AppContextHolder target = AppContextHolder.getInstance(context);
            AppContextHolder current = AppContextHolder.getInstance(context);
            boolean firstRun = !current.preferences.getBoolean(current.prefKey("FIRST_RUN"), false);
            SharedPreferences.Editor editor = target.preferences.edit();
            editor.putBoolean(target.prefKey("FIRST_RUN"), firstRun);
            editor.commit();
        }


    }
}
