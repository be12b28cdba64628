/*
 * Runs the home screen. onCreate sets up the toolbar, the rating prompt and a three-row list. It
 * then seeds a default version code and fetches remote config. When the fetched code is higher
 * than the installed one, it shows an update dialog that back presses and outside taps cannot
 * close. IndexAdapter maps each row position to a pair of titles and a click target. The options
 * menu shares, rates, mails feedback and shows privacy or about text. requestPhoneStatePermission
 * and onRequestPermissionsResult share request code 200, and a denial is explained once per
 * instance before asking again.
 */
package com.zalsafen.rehrassahib;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.emoji2.text.f_2;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import m3.i_2;
import m3.l_2;

import n3.g_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import hotchemi.android.rate.AppRate;

/**
 * Started by MainActivity after the splash delay; its rows open the other screens.
 */
public class IndexRehrasSahib extends AppCompatActivity {

    /**
     * Offset added to each adapter position before indexing the title arrays; with 0, position 1
     * reads entry 1 of each array. It is static because the static nested IndexAdapter reads it.
     */
    public static final int START_INDEX;
    public RecyclerView recyclerView;
    /**
     * Assigned in onCreate and read again inside the fetch completion listener, so that listener
     * relies on onCreate having set it first.
     */
    public m3.d_2 firebaseRemoteConfig;
    /**
     * Holds 0 until the permission explanation dialog has been shown, then 1. It lives on the
     * instance, so a recreated activity starts again at 0.
     */
    public int permissionDialogShown = 0;

    static {
        START_INDEX = 0;
    }

    @SuppressLint("LongLogTag")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Passed as the executor to the onSuccessTask step after the defaults are applied, and to
        // the first onSuccessTask step of the fetch chain.
        k2.h_2 executor = k2.h_2.INSTANCE;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_rehras_sahib);

        Toolbar toolBarRehrasIndex = findViewById(R.id.toolBarRehrasIndex);
        setSupportActionBar(toolBarRehrasIndex); //toolBar

        // Init library
        AppRate appRate = AppRate.with(this);
        appRate.setInstallDays(0);           // install days
        appRate.setLaunchTimes(1);         // launch times
        appRate.setRemindInterval(2);       // remind interval

        // Store the install date on first launch and count the launches
        // An install date of 0 means none stored yet; it is written once and kept on later
        // launches.
        // Every onCreate counts as a launch, including a recreation of the activity.
        appRate.monitor();

        // Show the rate dialog once the conditions are met
        // All four conditions must hold. The agree flag defaults to true, so the dialog can appear
        // before that preference is ever written.
        // A dialog needs a live window, so nothing is shown while the activity is finishing.
        // The dialog is not cancelable, so it closes only through one of its three
        // buttons.
        AppRate.showRateDialogIfMeetsConditions(this);

        // Allow the rate dialog to be shown
        // An answer already stored by the dialog's buttons is kept.
        if (!getSharedPreferences("android_rate_pref_file", MODE_PRIVATE).contains("android_rate_is_agree_show_dialog")) {
            AppRate.with(this).setAgreeShowDialog(true);
        }


        //Recycler
        recyclerView = findViewById(R.id.recyclerRehras);
        //Vertical managing
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the activity as its Context so that row clicks can start activities
        // from it.
        IndexAdapter indexAdapter = new IndexAdapter(this);
        recyclerView.setAdapter(indexAdapter);

        // The same key is used to seed the default and to read the value back in the completion
        // listener; if the two differed, every lookup would miss.
        final String VERSION_CODE = "rehras_sahib_version_code";

        //Default value for the Rehras Sahib version code.
        Map<String, Object> remoteConfigDefaults = new HashMap();
        // The default is the installed version code as text. If this default is what gets read
        // back, the check compares the installed code with itself: for version 5, 5 > 5 is false
        // and no dialog appears.
        remoteConfigDefaults.put(VERSION_CODE, String.valueOf(getVersionCode()));

        //Getting the remote config instance
        c2.e_2 firebaseApp = c2.e_2.b();
        firebaseApp.a();
        firebaseRemoteConfig = ((l_2) firebaseApp.d.a(l_2.class)).c();

        i_2.a_2 configSettings = new i_2.a_2();

        configSettings.a = 1L;

        //Building the config settings
        i_2 firebaseRemoteConfigSettings = new i_2(configSettings);

        //Applying the config settings
        Tasks.call(firebaseRemoteConfig.b, new m3.c(firebaseRemoteConfig, firebaseRemoteConfigSettings, 0));

        HashMap remoteConfigDefaultsHash = new HashMap();
        // Copies each default into a map of strings. The only entry here is the version code
        // string, which toString returns unchanged, so "5" stays "5".
        Iterator entries = remoteConfigDefaults.entrySet().iterator();

        //Converting the defaults to strings
        while(entries.hasNext()) {
            Map.Entry entry = (Map.Entry)entries.next();
            Object defaultValue = entry.getValue();
            // Byte arrays are decoded with the platform default charset, because toString on an
            // array would give a type-and-hash text instead of its contents.
            if (defaultValue instanceof byte[]) {
                String name = (String)entry.getKey();
                byte[] byteDefaultValue = (byte[])defaultValue;
                remoteConfigDefaultsHash.put(name, new String(byteDefaultValue));
            } else {
                // Every other value goes through toString, so values must be non-null.
                remoteConfigDefaultsHash.put((String)entry.getKey(), defaultValue.toString());
            }
        }

        //Setting the defaults
        applyDefaults:{
            n3.e_2 defaultConfigMap;

            try {
                Date defaultConfigsLastFetchTime = n3.e_2.g;
                JSONArray defaultConfigsAbtExperimentsJsonArray = new JSONArray();
                JSONObject defaultConfigsPersonalizationMetadataJson = new JSONObject();
                JSONObject defaultConfigsMap = new JSONObject(remoteConfigDefaultsHash);
                long defaultConfigsTemplateVersion = 0L;
                // The string map becomes the JSON body of an n3.e_2, together with an empty JSON
                // array, an empty JSON object, template version 0 and the time held in n3.e_2.g.
                defaultConfigMap = new n3.e_2(defaultConfigsMap, defaultConfigsLastFetchTime, defaultConfigsAbtExperimentsJsonArray, defaultConfigsPersonalizationMetadataJson, defaultConfigsTemplateVersion);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                Tasks.forResult(null);
                // On a JSON failure the labelled break skips the step below, so no defaults are
                // applied, but the fetch still runs.
                break applyDefaults;
            }

            // Nothing waits on this task; the fetch below starts at once, and the onSuccessTask
            // step runs only if the preceding task succeeds.
            firebaseRemoteConfig.e.c(defaultConfigMap).onSuccessTask(executor, w0.b_2.K);
        }

        //Fetching and activating the remote config
        com.google.firebase.remoteconfig.internal.b_2 fetchHandler = firebaseRemoteConfig.f;
        // Reads the long stored under this key from fetchHandler.g.a, with b_2.i as the second
        // argument, and hands it to e1.i_2 below.
        long minimumFetchInterval = fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", com.google.firebase.remoteconfig.internal.b_2.i);
        // The headers are copied first, so the put on the next line leaves fetchHandler.h itself
        // unchanged.
        HashMap fetchHeaders = new HashMap(fetchHandler.h);
        fetchHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        // continueWithTask runs its continuation whether or not fetchHandler.e.b() succeeded. Each
        // onSuccessTask stage runs only after the stage before it succeeds, so a failure anywhere
        // reaches the completion listener as an unsuccessful task.
        Task<Boolean> fetchAndActivateTask = fetchHandler.e.b().continueWithTask(fetchHandler.c_3, new e1.i_2(fetchHandler, minimumFetchInterval, fetchHeaders)).onSuccessTask(executor, w0.b_2.L).onSuccessTask(firebaseRemoteConfig.b, new m3.b_2(firebaseRemoteConfig));

        //Checking and Showing Updated Version
       fetchAndActivateTask.addOnCompleteListener(this, new OnCompleteListener<Boolean>() {

            // The listener is registered with the activity, so the Tasks library drops it when the
            // activity stops; a fetch that completes after that shows no dialog.
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {

                // Nothing below runs when task.isSuccessful() returns false.
                boolean updated = task.isSuccessful();
                if (updated) {

                    // Reads the version code from the active config, else from the defaults
                    g_2 configGetHandler = firebaseRemoteConfig.g;
                    n3.e_2 activeConfigs = g_2.a(configGetHandler.c);
                    String remoteVersionCode;
                    if (activeConfigs != null) {
                        // getString throws JSONException when the key is absent. The catch turns
                        // that into null, which sends control to the second lookup.
                        try {
                            remoteVersionCode = activeConfigs.b.getString(VERSION_CODE);
                        } catch (JSONException e) {
                            remoteVersionCode = null;
                        }
                    } else {
                        remoteVersionCode = null;
                    }
                    if (remoteVersionCode != null) {
                        // When the first lookup found a string, g_2.a is read again on the same
                        // field, and one f_2 task per listener in configGetHandler.a is handed to
                        // configGetHandler.b.
                        n3.e_2 activatedConfigs = g_2.a(configGetHandler.c);
                        if (activatedConfigs != null) {
                            // The collection's lock is held while iterating, so other code that
                            // also locks it cannot change it mid-loop. Only the submitting happens
                            // under the lock; the tasks themselves run on configGetHandler.b.
                            synchronized (configGetHandler.a) {
                                for (q1.b_2 listener : configGetHandler.a) {
                                    configGetHandler.b.execute(new f_2(listener, VERSION_CODE, activatedConfigs, 2));
                                }
                            }
                        }
                    } else {
                        // Second lookup, with the same shape as the first; it runs only when the
                        // first produced null.
                        n3.e_2 defaultConfigs = g_2.a(configGetHandler.d);
                        if (defaultConfigs != null) {
                            try {
                                remoteVersionCode = defaultConfigs.b.getString(VERSION_CODE);
                            } catch (JSONException e) {
                                remoteVersionCode = null;
                            }
                        } else {
                            remoteVersionCode = null;
                        }
                        if (remoteVersionCode == null) {
                            Log.w("FirebaseRemoteConfig",
                                    String.format("No value of type '%s' exists for parameter key '%s'.", "String",
                                    VERSION_CODE));
                            remoteVersionCode = "";
                        }
                    }

                    // The comparison is numeric, not textual: remote "12" against installed 9
                    // shows the dialog, whereas a string comparison would rank "12" below "9". An
                    // equal or lower code shows nothing.
                    if (Integer.parseInt(remoteVersionCode) > getVersionCode()) {

                        // Captured because inside the anonymous listener a bare this would mean
                        // the listener, not the activity.
                        IndexRehrasSahib activity = IndexRehrasSahib.this;
                        AlertDialog.Builder updateBuilder = new AlertDialog.Builder(activity);
                        updateBuilder.setTitle("UPDATE");
                        updateBuilder.setMessage("\u0a28\u0a35\u0a3e\u0a02 \u0a05\u0a2a\u0a21\u0a47\u0a1f \u0a09\u0a2a\u0a32\u0a2c\u0a27 \u0a39\u0a48, \u0a15\u0a4d\u0a30\u0a3f\u0a2a\u0a3e \u0a15\u0a30\u0a15\u0a47 \u0a24\u0a3e\u0a1c\u0a3c\u0a3e \u0a38\u0a70\u0a38\u0a15\u0a30\u0a23 \u0a24\u0a47 \u0a05\u0a2a\u0a21\u0a47\u0a1f \u0a15\u0a30\u0a4b, \u0a07\u0a39 \u0a38\u0a70\u0a38\u0a15\u0a30\u0a23 \u0a2a\u0a41\u0a30\u0a3e\u0a23\u0a3e \u0a39\u0a48\n\nNew Update is Available, Please Update to Latest Version, This Version is obsolete\n\n\u0928\u092f\u093e \u0905\u092a\u0921\u0947\u091f \u0909\u092a\u0932\u092c\u094d\u0927 \u0939\u0948, \u0915\u0943\u092a\u092f\u093e \u0928\u0935\u0940\u0928\u0924\u092e \u0938\u0902\u0938\u094d\u0915\u0930\u0923 \u092e\u0947\u0902 \u0905\u092a\u0921\u0947\u091f \u0915\u0930\u0947\u0902, \u092f\u0939 \u0938\u0902\u0938\u094d\u0915\u0930\u0923 \u0905\u092a\u094d\u0930\u091a\u0932\u093f\u0924 \u0939\u0948");
                        // No dialog listener is passed here. The click listener set on
                        // the positive button after building is what opens the store page.
                        updateBuilder.setPositiveButton("UPDATE", null);
                        AlertDialog updateDialog = updateBuilder.show();
                        // Back presses and outside taps no longer close the dialog. The button
                        // listener set next replaces the dialog's own dismiss-on-click handling,
                        // so the dialog stays open after the store page launches and is still
                        // there when the user returns.
                        updateDialog.setCancelable(false);
                        // The button belongs to the built dialog, so it is read only after
                        // updateBuilder.show().
                        // Opens the store page of the app
                        updateDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.zalsafen.rehrassahib"))));

                    }
                }
            }
        });

        // Runs on every onCreate, so a recreated activity asks again while access is still
        // missing; the answer arrives in onRequestPermissionsResult.
        requestPhoneStatePermission();

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.index_menu, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        Intent intent;
        switch (item.getItemId()) {

            case R.id.share:
                // Plain-text share of the store listing link, offered through a chooser so the
                // user picks the target app each time.
                intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                String shareSubject = "My Recommendation";
                intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                String shareBody = "https://play.google.com/store/apps/details?id=com.zalsafen.rehrassahib";
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intent, "\u0A30\u0A39\u0A3F\u0A30\u0A3E\u0A38 \u0A38\u0A3E\u0A39\u0A3F\u0A2C"));
                break;

            case R.id.rate:
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zalsafen.rehrassahib"));
                startActivity(intent);
                break;

            case R.id.feedback:
                intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                // The message/rfc822 type narrows the chooser to apps that handle mail messages;
                // EXTRA_EMAIL takes an array of recipient addresses.
                intent.setType("message/rfc822");
                startActivity(Intent.createChooser(intent , "Mail_Us"));
                break;

            case R.id.privacy: {

                AlertDialog.Builder privacyBuilder = new AlertDialog.Builder(IndexRehrasSahib.this);
                privacyBuilder.setMessage(R.string.privacy);
                // The listener only dismisses the dialog. The dialog keeps its default cancelable
                // behaviour, so back also closes it.
                privacyBuilder.setPositiveButton("OK", new PrivacyDismissListener());
                privacyBuilder.show();
                break;
            }

            case R.id.about: {
                AlertDialog.Builder aboutBuilder = new AlertDialog.Builder(IndexRehrasSahib.this);
                aboutBuilder.setMessage(R.string.AboutUs);
                // Same pattern as the privacy dialog, using the AboutUs string resource.
                aboutBuilder.setPositiveButton("OK", new AboutDismissListener());
                aboutBuilder.show();
                break;
            }
        }

        // Reached for every item, handled or not, so the return value always comes from the
        // superclass.
        return super.onOptionsItemSelected(item);
    }

    //Permissions
    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 200 is the request code passed by both request calls in requestPhoneStatePermission;
        // results for other codes are ignored.
        if (200 == requestCode) {
            // An interrupted request can deliver empty arrays, which are skipped here without any
            // message.
            if (grantResults.length > 0) {
                // Only the first result is checked, matching the single permission requested.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "Waheguru!", Toast.LENGTH_SHORT).show();
                } else {

                    Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
                    // The explanation dialog shows once per instance. Its OK button asks again,
                    // and a second denial then shows only the toast.
                    if (permissionDialogShown==0){
                        AlertDialog.Builder permissionBuilder = new AlertDialog.Builder(IndexRehrasSahib.this);
                        permissionBuilder.setTitle("Why call managing permission is required?");
                        permissionBuilder.setMessage("This permission is required for playing path audio without interrupting your running phone call. So, its requested please grand this permission for the app to run smoothly on your device. Thank you!");
                        permissionBuilder.setPositiveButton("OK", (dialog, which) -> requestPhoneStatePermission());
                        permissionBuilder.show();
                        permissionDialogShown = 1;
                    }
                }
            }
        }
    }

    //RequestingPermissions
    public final void requestPhoneStatePermission(){
        int phoneStatePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
        // Already granted: a toast is shown and no request is made, so onRequestPermissionsResult
        // is not called for this pass.
        if(phoneStatePermission == PackageManager.PERMISSION_GRANTED){
            Toast.makeText(this, "Waheguru", Toast.LENGTH_SHORT).show();
        }else{
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            // Indices of notification permissions that this platform cannot request
            HashSet<Integer> skippedIndices = new HashSet<>();
            // Both loop bounds and the array size 1 - skippedCount assume a permissions array with
            // exactly one entry.
            for (int index = 0; index < 1; index++) {
                // An empty entry fails fast with IllegalArgumentException before any request is
                // made.
                if (TextUtils.isEmpty(permissions[index])) {
                    throw new IllegalArgumentException("Permission request for permissions "
                            + Arrays.toString(permissions) + " must not contain null or empty values");
                }
                // POST_NOTIFICATIONS is left out below API 33. With only
                // READ_PHONE_STATE in the array, skippedIndices stays empty.
                if (Build.VERSION.SDK_INT < 33 && TextUtils.equals(permissions[index], "android.permission.POST_NOTIFICATIONS")) {
                    skippedIndices.add(index);
                }
            }
            int skippedCount = skippedIndices.size();
            String[] filteredPermissions;
            if (skippedCount > 0) {
                filteredPermissions = new String[1 - skippedCount];
            } else {
                filteredPermissions = permissions;
            }
            if (skippedCount > 0) {
                // A skip count of 1 means the only entry was dropped, so there is nothing left to
                // request and the method returns.
                if (skippedCount == 1) {
                    return;
                }
                int target = 0;
                for (int source = 0; source < 1; source++) {
                    if (!skippedIndices.contains(source)) {
                        filteredPermissions[target] = permissions[source];
                        target++;
                    }
                }
            }
            // From API 23 on, the result arrives in onRequestPermissionsResult with code 200.
            // Below that, ActivityCompat hands the result there.
            if (Build.VERSION.SDK_INT >= 23) {
                requestPermissions(permissions, 200);
            } else {
                ActivityCompat.requestPermissions(this, filteredPermissions, 200);
            }
        }
    }

    //Getting current version code
    public final int getVersionCode() {
        PackageInfo packageInfo = null;
        try {
            // Reads this package's versionCode with flags 0. The same int seeds the remote default
            // and is the right-hand side of the update comparison.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(),0);
            return packageInfo.versionCode;
        }catch (PackageManager.NameNotFoundException n){
            Log.i("RehrasFirebase", "packageNameNotFound : "+n.getMessage());
        }
        return packageInfo.versionCode;
    }

    //IndexRehrasSahibAdapter
    public static final class IndexAdapter extends RecyclerView.Adapter<IndexRehrasSahib.IndexAdapter.IndexViewHolder> {

        /**
         * Parallel arrays indexed by START_INDEX + position. Each holds three entries to match
         * getItemCount, and entry n of each labels the row that opens case n in the click switch.
         */
        public final String punjabiTitles[] = {"ਵਾਹਿਗੁਰੂ ਸਿਮਰਨ", "\u0a30\u0a39\u0a30\u0a3e\u0a38\u0a3f \u0a38\u0a3e\u0a39\u0a3f\u0a2c", "ਹੋਰ ਐਪਸ"};
        public final String englishTitles[] = {"WAHEGURU SIMRAN", "REHRAS SAHIB", "MORE APPS"};
        /**
         * Used to start activities from row clicks; here it is the hosting activity.
         */
        public Context context;

        public IndexAdapter(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public IndexViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // attachToRoot is false because the RecyclerView adds the view itself; parent is still
            // passed so the row's layout parameters are resolved against it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_lists,parent,false);
            return new IndexViewHolder(view);
        }

        @SuppressLint("NonConstantResourceId")
        @Override
        public void onBindViewHolder(@NonNull final IndexViewHolder holder, final int position) {
            // The titles use the offset index, while the click switch uses the raw position; the
            // two line up only while START_INDEX is 0.
            int i = START_INDEX + position;
            holder.topTitle.setText(punjabiTitles[i]);
            holder.bottomTitle.setText(englishTitles[i]);

            // A new listener is set on every bind, replacing the one from the row's previous
            // binding, so a recycled row opens the target of its current position.
            holder.linearList.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent;
                    // Positions outside 0 to 2 match no case, so a click on them does nothing.
                    switch (position){
                        case 0: intent = new Intent(context, RehrasWahegrurSimran.class);
                            context.startActivity(intent);
                            break;
                        case 1: intent = new Intent(context, RehrasSahibGurbani.class);
                            context.startActivity(intent);
                            break;
                        case 2: intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps?hl=en_US&gl=US"));
                            context.startActivity(intent);
                            break;
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Fixed at 3. A count larger than the title arrays would make onBindViewHolder index
            // past their end.
            return 3;
        }

        public static final class IndexViewHolder extends RecyclerView.ViewHolder {
            public TextView topTitle;
            public TextView bottomTitle;
            public LinearLayout linearList;

            /**
             * Looks up the two title views and the clickable container once per inflated row, so
             * rebinding reuses them without calling findViewById again.
             */
            public IndexViewHolder(@NonNull View itemView) {
                super(itemView);
                topTitle = itemView.findViewById(R.id.topTitle);
                bottomTitle = itemView.findViewById(R.id.bottomTitle);
                linearList = itemView.findViewById(R.id.linearListIndex);
            }

        }

    }

}
