/*
 * Collects an address from a logged-in user and posts it to the server as a multipart form. The
 * ostan spinner is filled from a server request at start, and each ostan selection fetches the
 * matching shahr list into the second spinner. The three spinner listeners keep the chosen names
 * in fields that addAddress reads later. The map starts with one marker in a one-item feature
 * list, map taps replace it, and its point supplies lat and lng. The style-loaded callback asks
 * for location permission, and the PermissionsManager result either turns on the location
 * component or closes the screen.
 */
package com.dravitro.mcdarou;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModel;

import at.markushi.ui.CircleButton;

import com.mapbox.android.core.permissions.PermissionsListener;
import com.mapbox.android.core.permissions.PermissionsManager;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.dravitro.mcdarou.adapters.OstanSpnAdapter;
import com.dravitro.mcdarou.adapters.ShahrSpnAdapter;
import com.dravitro.mcdarou.data.model.PostSetAddress;
import com.dravitro.mcdarou.data.model.RespGetOstan;
import com.dravitro.mcdarou.data.model.RespGetShahr;
import com.dravitro.mcdarou.data.model.RespSetAddress;
import com.dravitro.mcdarou.data.remote.ApiUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddAddressActivity extends AppCompatActivity implements OnMapReadyCallback, PermissionsListener {

  private static final String TAG = "MainActivity";
  private MapView mapView;
  private MapboxMap mapboxMap;
  private PermissionsManager permissionsManager;

  private static final String ICON_ID = "ICON_ID";
  private static final String LAYER_ID = "LAYER_ID";
  private static final String SOURCE_ID = "SOURCE_ID";

  Spinner spnaddrTitle;
  private Spinner spnOstan;
  private Spinner spnShahr;
  String addresTitle = "";
  String ostanstr = "";
  String shahrstr = "";
  String addresstr;
  String telStr;
  String postalcodestr;

  TextView unTv;
  TextView tvTell;
  TextView tvAdress;
  TextView tvPostal;

  PostSetAddress objAddressPost = new PostSetAddress();
  OstanSpnAdapter adapterOstan;
  OstanSpnAdapter adapterOst;
  ShahrSpnAdapter adapterShahr;
  ShahrSpnAdapter adaptershr;
  String urlShar;

  /**
   * ostanId is used to build the shahr request URL; neither id is sent with the address, only the
   * names held in ostanstr and shahrstr.
   */
  Integer ostanId;
  Integer shahrId;

  /**
   * Holds the single marker feature once onMapReady adds it; map taps replace index 0 and
   * addAddress reads index 0, so nothing else should add to or reorder this list.
   */
  List<Feature> symbolLayerIconFeatureList = new ArrayList<>();

  RelativeLayout r2, r3, rl, r6, r7;
  TextView edt;
  CircleButton ff;
  CircleImageView profile_images;

  public ProfileActivityViewModel mViewModel;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Mapbox has to be set up with the access token before the layout holding the MapView is
    // inflated, which is why this comes before setContentView.
    Mapbox.getInstance(this, getString(R.string.access_token));
    setContentView(R.layout.activity_addaddress);

    unTv = findViewById(R.id.usernameAdrs);
    if (Mcdarou.loginToken != null) {
      unTv.setText(Mcdarou.loginUn);
    } else {
      // finish() only marks the screen to close; the rest of onCreate still runs, so the views
      // below are still looked up and wired.
      finish();
    }

    spnaddrTitle = findViewById(R.id.spnTitleAddress);
    tvTell = findViewById(R.id.etTell);
    tvAdress = findViewById(R.id.etAddress);
    tvPostal = findViewById(R.id.editTextPasswordAdrs);
    spnOstan = findViewById(R.id.spnOstan);
    spnShahr = findViewById(R.id.spnShahr);

    mapView = findViewById(R.id.mapViewAdrs);
    // The map loads asynchronously and onMapReady runs later; until then the marker list is empty.
    mapView.getMapAsync(this);

    rl = new RelativeLayout(this);
    r2 = new RelativeLayout(this);
    r3 = new RelativeLayout(this);
    r6 = new RelativeLayout(this);
    r7 = new RelativeLayout(this);
    ff = new CircleButton(this);
    edt = new TextView(this);
    // rl and r2 are replaced by the layout's views here, and this has to happen before
    // initRelative attaches their click listeners, or the listeners would go on the unattached
    // views created above.
    rl = findViewById(R.id.StFirstLayoutAdrs0);
    r2 = findViewById(R.id.StsecoundLayoutAdrs);
    ff.findViewById(R.id.usernameAdrs);
    edt.findViewById(R.id.Iconimage2Adrs);


    // The view model is built with new, so every onCreate, including one after a configuration
    // change, gets a fresh instance.
    mViewModel = new ProfileActivityViewModel();

    initRelative();

    initViews();

    // Starts the ostan request. The spinner is filled when the response arrives, and setting its
    // adapter makes the spinner report its first item, which then starts the shahr request.
    adapterOst = getOstanMeth();

    spnOstan.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position,
          long id) {
        RespGetOstan.Data spnOstanData =
            (RespGetOstan.Data) adapterView.getItemAtPosition(position);
        // ostanId must be set before urlShar, which appends it to the base URL text; for id 8 the
        // URL is the urlShahrApi string followed by "8". Every new selection starts a fresh shahr
        // request whose response replaces the shahr adapter.
        ostanId = spnOstanData.getId();
        urlShar = getResources().getString(R.string.urlShahrApi) + ostanId.toString();
        adaptershr = getSharMeth(urlShar);
        ostanstr = spnOstanData.getName();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        Log.i("Message", "Nothing is selected");
      }
    });

    spnShahr.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position,
          long id) {
        RespGetShahr.Data spnShaharData =
            (RespGetShahr.Data) adapterView.getItemAtPosition(position);
        // This only fires once a shahr adapter is set, so shahrId and shahrstr keep their old
        // values, or the empty default, until the list for the chosen ostan arrives.
        shahrId = spnShaharData.getId();
        shahrstr = spnShaharData.getName();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        Log.i("Message", "Nothing is selected");
      }
    });

    spnaddrTitle.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position,
          long id) {
        // The title entry is taken as text through toString(), so whatever the spinner item prints
        // is what goes into the form's title field.
        addresTitle = adapterView.getItemAtPosition(position).toString();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
        Log.i("Message", "Nothing is selected");
      }
    });

    final NestedScrollView sv = findViewById(R.id.svAddAdres);

    mapView.setOnTouchListener(new View.OnTouchListener() {
      // Setting on Touch Listener for handling the touch inside ScrollView
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Disallow the touch request for parent scroll on touch of child view
        switch (event.getAction()) {
          case MotionEvent.ACTION_UP:
            sv.requestDisallowInterceptTouchEvent(false);
            break;

          // While a finger drags on the map, the scroll view is told not to intercept, so the drag
          // pans the map instead of scrolling the page; UP and CANCEL give scrolling back to it.
          case MotionEvent.ACTION_MOVE:
            sv.requestDisallowInterceptTouchEvent(true);
            break;

          case MotionEvent.ACTION_CANCEL:
            sv.requestDisallowInterceptTouchEvent(false);
            break;
        }
        // The event is handed to the MapView directly and its result is returned, so the map still
        // receives every touch that passes through this listener.
        return mapView.onTouchEvent(event);
      }
    });
  }


  @Override
  public void onMapReady(final MapboxMap mapboxMap) {
    this.mapboxMap = mapboxMap;
    // Seeds index 0 with the starting marker. Point.fromLngLat takes longitude first, so 51.389735
    // is the longitude and 35.689469 the latitude.
    symbolLayerIconFeatureList.add(Feature.fromGeometry(
        Point.fromLngLat(51.389735, 35.689469)));
    // The style is built with the marker image, a GeoJSON source made from the one-item list, and
    // a symbol layer over that source. The location component is only enabled after the style has
    // loaded, because its activation options need the loaded style.
    this.mapboxMap.setStyle(new Style.Builder().fromUri(
        "mapbox://styles/mapbox/cjf4m44iw0uza2spb3q0a7s41")
        .withImage(ICON_ID, BitmapFactory.decodeResource(
            this.getResources(), R.drawable.mapbox_marker_icon_default))
        .withSource(new GeoJsonSource(SOURCE_ID,
            FeatureCollection.fromFeatures(symbolLayerIconFeatureList)))
        .withLayer(new SymbolLayer(LAYER_ID, SOURCE_ID)
            .withProperties()), new Style.OnStyleLoaded() {
      @Override
      public void onStyleLoaded(Style style) {
        enableLocationComponent(style);
      }
    });

    mapboxMap.addOnMapClickListener(new MapboxMap.OnMapClickListener() {
      @Override
      public boolean onMapClick(LatLng point) {
        // The marker moves to the tapped point, which is the location the address is saved with.
        symbolLayerIconFeatureList.set(0, Feature.fromGeometry(
            Point.fromLngLat(point.getLongitude(), point.getLatitude())));
        mapboxMap.getStyle(new Style.OnStyleLoaded() {
          @Override
          public void onStyleLoaded(Style style) {
            GeoJsonSource source = style.getSourceAs(SOURCE_ID);
            // Pushing the rebuilt collection into the source is the step that redraws the marker
            // at the tapped point.
            source.setGeoJson(FeatureCollection.fromFeatures(symbolLayerIconFeatureList));
          }
        });
        Toast.makeText(AddAddressActivity.this, "permiso gereft", Toast.LENGTH_LONG)
            .show();
        // Returning true marks the tap as handled by this listener.
        return true;
      }
    });
  }

  @SuppressWarnings({"MissingPermission"})
  private void enableLocationComponent(Style loadedMapStyle) {
    // Check if permissions are enabled and if not request
    if (PermissionsManager.areLocationPermissionsGranted(this)) {
      // Get an instance of the LocationComponent.
      LocationComponent locationComponent = mapboxMap.getLocationComponent();
      // Activate the LocationComponent
      locationComponent.activateLocationComponent(
          LocationComponentActivationOptions.builder(this, loadedMapStyle).build());
      // Enable to make the LocationComponent visible
      locationComponent.setLocationComponentEnabled(true);
      // Set the LocationComponent's camera mode
      locationComponent.setCameraMode(CameraMode.TRACKING);
      // Set the LocationComponent's render mode
      locationComponent.setRenderMode(RenderMode.COMPASS);
    } else {
      // The manager is kept in a field because onRequestPermissionsResult forwards the system's
      // answer to it, and it then calls onPermissionResult or onExplanationNeeded on this
      // activity.
      permissionsManager = new PermissionsManager(this);
      permissionsManager.requestLocationPermissions(this);
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // PermissionsManager turns the raw result into onPermissionResult or onExplanationNeeded. A
    // screen recreated while the dialog was up has none yet; its map asks again once loaded.
    if (permissionsManager != null) {
      permissionsManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  @Override
  public void onExplanationNeeded(List<String> permissionsToExplain) {
    Toast.makeText(this, "permiso gereft", Toast.LENGTH_LONG).show();
  }

  @Override
  public void onPermissionResult(boolean granted) {
    if (granted) {
      // The style is fetched again because the location component needs it. mapboxMap is already
      // set here, since the permission request only starts from the style-loaded callback inside
      // onMapReady.
      mapboxMap.getStyle(new Style.OnStyleLoaded() {
        @Override
        public void onStyleLoaded(Style style) {
          enableLocationComponent(style);
        }
      });
    } else {
      Toast.makeText(this, "permiso nadad", Toast.LENGTH_LONG).show();
      // A refusal closes the screen, so no address can be entered without granting location.
      finish();
    }
  }

  public void onAddressSabtClick(View view) {
    addAddress();
  }

  private void addAddress() {

    // The stored login token is sent as a Bearer token; each request method below builds the same
    // prefix.
    String tokenBe = "Bearer " + Mcdarou.loginToken;

    addresstr = tvAdress.getText().toString();
    telStr = tvTell.getText().toString();
    postalcodestr = tvPostal.getText().toString();
    // The map must have loaded before this runs: until onMapReady adds the first feature the list
    // is empty and get(0) throws. The cast holds because only Points are ever put in the list.
    Point marker = (Point) symbolLayerIconFeatureList.get(0).geometry();

    // title, ostan and shahr hold whatever the spinner listeners last stored, and stay empty until
    // a selection has fired. lat and lng are the marker's point.
    Call<RespSetAddress> call =
        ApiUtils.getAPIServiceAddress().setAddress(tokenBe, new MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .addFormDataPart("title", addresTitle)
            .addFormDataPart("address", addresstr)
            .addFormDataPart("phone", telStr)
            .addFormDataPart("postalcode", postalcodestr)
            .addFormDataPart("lat", String.valueOf(marker.latitude()))
            .addFormDataPart("lng", String.valueOf(marker.longitude()))
            .addFormDataPart("ostan", ostanstr)
            .addFormDataPart("shahr", shahrstr)
            .build());

    // The request runs in the background; the callbacks below show either the server's message or
    // a generic error Toast.
    call.enqueue(new Callback<RespSetAddress>() {
      @Override
      public void onResponse(Call<RespSetAddress> call, Response<RespSetAddress> response) {
        Log.d("SenderID", "hamin");

        try {
          // Retrofit leaves body() null for a non-success HTTP status, so that case lands in the
          // NullPointerException handler and shows the generic error instead.
          String msgRep = response.body().getMessage();

          Toast.makeText(getApplicationContext(), msgRep, Toast.LENGTH_LONG).show();
        } catch (NullPointerException e) {
          System.err.println("data dorost ni");

          Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG)
              .show();
        }
      }

      @Override
      public void onFailure(Call<RespSetAddress> call, Throwable t) {
        // onFailure covers requests that got no response at all, such as network errors, and shows
        // the same generic message.
        Log.e("ERROR", "innist");
        Toast.makeText(getApplicationContext(), R.string.wrongError, Toast.LENGTH_LONG).show();
      }
    });
  }

  private OstanSpnAdapter getOstanMeth() {
    String tokenBe = "Bearer " + Mcdarou.loginToken;
    // Only the ostan list is fetched here; the shahr lists follow from spinner selections.
    ApiUtils.getAPIServiceGetOstan().getOstan(tokenBe)
        .enqueue(new Callback<RespGetOstan>() {
          @Override
          public void onResponse(Call<RespGetOstan> call,
              Response<RespGetOstan> response) {
            Log.d("SenderID", "hamin seting");

            try {

              // Each response builds a new adapter, replacing any earlier list; the cast requires
              // the response data to be an ArrayList.
              adapterOstan = new OstanSpnAdapter(getApplicationContext(),
                  (ArrayList<RespGetOstan.Data>) response.body().getData());

              spnOstan.setAdapter(adapterOstan);
            } catch (NullPointerException e) {
              System.err.println("data dorost ni seting");

              Toast.makeText(getApplicationContext(), R.string.wrongError,
                  Toast.LENGTH_LONG).show();
            }
          }

          @Override
          public void onFailure(Call<RespGetOstan> call, Throwable t) {
            Log.e("ERROR", "innist seting");
          }
        });
    return adapterOstan;
  }

  private ShahrSpnAdapter getSharMeth(String urlShar) {
    String tokenBe = "Bearer " + Mcdarou.loginToken;
    // urlShar is handed to the service whole, so the request goes to the URL built in the ostan
    // listener.
    ApiUtils.getAPIServiceGetShahr().getShahrResult(tokenBe, urlShar)
        .enqueue(new Callback<RespGetShahr>() {
          @Override
          public void onResponse(Call<RespGetShahr> call,
              Response<RespGetShahr> response) {
            Log.d("SenderID", "hamin seting");

            try {

              // Each response replaces the shahr adapter, and with it the choices the shahr
              // listener reads.
              adapterShahr = new ShahrSpnAdapter(getApplicationContext(),
                  (ArrayList<RespGetShahr.Data>) response.body().getData());

              spnShahr.setAdapter(adapterShahr);
            } catch (NullPointerException e) {
              System.err.println("data dorost ni seting");

              Toast.makeText(getApplicationContext(), R.string.wrongError,
                  Toast.LENGTH_LONG).show();
            }
          }

          @Override
          public void onFailure(Call<RespGetShahr> call, Throwable t) {
            // A failed shahr request only logs, so the spinner keeps whatever list it already had.
            Log.e("ERROR", "innist seting");
          }
        });
    return adapterShahr;
  }

  // Add the mapView's own lifecycle methods to the activity's lifecycle methods
  @Override
  public void onResume() {
    super.onResume();
    mapView.onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
    mapView.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
    mapView.onStop();
  }

  @Override
  public void onPause() {
    super.onPause();
    mapView.onPause();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    mapView.onLowMemory();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mapView.onSaveInstanceState(outState);
  }

  private void initViews() {
    // r6 and r7 each open another copy of this screen on top of the current one.
    r6.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getBaseContext(), AddAddressActivity.class);
        startActivity(intent);
      }
    });

    r7.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(getBaseContext(), AddAddressActivity.class);
        startActivity(intent);
      }
    });
  }

  private void initRelative() {
    rl.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Context context = getApplicationContext();

        // Declare application Package Name
        String app_package_name = context.getPackageName();

        // try to open Google Play application
        // if it fails, open the store web page
        try {
          // The market: scheme opens the store app; when no app handles it, startActivity throws
          // ActivityNotFoundException and the store web page is opened instead.
          startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("market://details?id=" + app_package_name)));
        } catch (ActivityNotFoundException anfe) {
          startActivity(new Intent(Intent.ACTION_VIEW,
              Uri.parse("http://play.google.com/store/apps/details?id="
                  + app_package_name)));
        }
      }
    });

    r2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Share app
        Intent share_app = new Intent(android.content.Intent.ACTION_SEND);
        share_app.setType("text/plain");
        share_app.putExtra(Intent.EXTRA_SUBJECT, "User Profile Template");
        share_app.putExtra(Intent.EXTRA_TEXT,
            getResources().getString(R.string.share_app_text));
        startActivity(Intent.createChooser(share_app, "Share User Profile Template via"));
        Log.i(TAG, "App Shared");
      }
    });
  }

  public class ProfileActivityViewModel extends ViewModel {

    Context context;
  }
}
