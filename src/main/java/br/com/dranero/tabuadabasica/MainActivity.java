/*
 * Drives the home screen. onCreate wires the toolbar, drawer and navigation header, fills the
 * drawer menu with the top three records, shows the profile and streak stats, adds a banner ad and
 * schedules a daily broadcast alarm. The cards start other screens, and only the phase card uses
 * request code 100. When that code comes back, onActivityResult refreshes the profile, stats and
 * menu from the shared static GameData state. The avatar dialog hands savedIndex, the grid adapter
 * and the dialog to helper listeners, which write to GameData and call updateProfile. An
 * interstitial is requested on every pause and shown on every other result that finds it loaded.
 */
package br.com.dranero.tabuadabasica;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dranero.tabuadabasica.util.DateUtil;
import br.com.dranero.tabuadabasica.util.NotificationPublisher;
import br.com.dranero.tabuadabasica.util.RoundedImageView;
import br.com.dranero.tabuadabasica.view.adapter.AvatarGridAdapter;
import br.com.dranero.tabuadabasica.view.activity.ConfigActivity;
import br.com.dranero.tabuadabasica.view.activity.FaseActivity;
import br.com.dranero.tabuadabasica.view.activity.MontarTabuadaActivity;
import br.com.dranero.tabuadabasica.view.activity.TabuadaActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Calendar;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {

    /**
     * Holds a grid position. It is read from the "index_user" preference when the avatar dialog
     * opens and overwritten by AvatarItemClickListener on each avatar tap. SaveNameClickListener
     * writes it back to the preference only when Salvar succeeds.
     */
    int savedIndex;
    /**
     * This field is package-visible so AdLoadListener can resume it. setupAds creates it, so
     * onPause, onResume and onDestroy rely on onCreate having finished.
     */
    AdView adView;
    private TextView totalPointsLabel,streakLabel,totalDaysLabel,nameLabel,
            levelLabel,progressLabel;
    private ProgressBar progressBar;
    private RoundedImageView avatarImage;
    private NavigationView navigationView;
    private InterstitialAd interstitialAd;

    /**
     * Alternation flag for the interstitial: a loaded ad is shown on one result and skipped on the
     * next.
     */
    private boolean interstitialShown=false;

    /**
     * Popula Menu do Drawer de acordo com os melhores placares
     * @param navigationView Navigation View do Drawer
     */
    private void populateMenu(NavigationView navigationView){

        Menu menu = navigationView.getMenu();

        // Clearing first lets this run again after the phase screen returns without adding a
        // second copy of every entry.
        menu.clear();

        SubMenu top = menu.addSubMenu(R.string.melhores_placares);

        // The record entries get no ids and match no branch in onNavigationItemSelected, so
        // tapping them only closes the drawer.
        top.add("1º: "+ GameData.getRecordLabel(this, 1));
        top.add("2º: "+ GameData.getRecordLabel(this, 2));
        top.add("3º: "+ GameData.getRecordLabel(this, 3));

        // These items have no ids either, so onNavigationItemSelected tells them apart by
        // comparing titles case-insensitively against the same string resources.
        menu.add(R.string.outros_apps).setIcon(R.drawable.ic_add_circle);
        menu.add(R.string.avaliar).setIcon(R.drawable.ic_action_star_rate);
        menu.add(R.string.sair).setIcon(R.drawable.ic_sair);

    }

    /**
     * Inicializa os componentes da Activity
     * @param navigationView Navigation View do Drawer
     * @param toolbar Toolbar da Activity
     */
    private void bindViews(NavigationView navigationView,Toolbar toolbar){

        TextView versionLabel = (TextView) findViewById(R.id.main_lbl_versao);

        CardView btnFase = (CardView) findViewById(R.id.main_btn_fase);
        CardView btnMontarTabuada = (CardView) findViewById(R.id.main_btn_montar_tabuada);
        CardView btnVerTabuada = (CardView) findViewById(R.id.main_btn_ver_tabuada);
        CardView btnConfig = (CardView) findViewById(R.id.main_btn_config);
        CardView btnSair = (CardView) findViewById(R.id.main_btn_sair);

        btnFase.setOnClickListener(this);
        btnMontarTabuada.setOnClickListener(this);
        btnVerTabuada.setOnClickListener(this);
        btnConfig.setOnClickListener(this);
        btnSair.setOnClickListener(this);

        versionLabel.setText(String.format(getString(R.string.versao_s), "2.2.2"));

        // GameData.user must be loaded here, before onCreate calls populateMenu, updateProfile and
        // updateStats, because they all read it.
        GameData.loadUserProfile(this);
        GameData.loadPhaseSettings(this);

        // All five profile widgets live in the first navigation header view, so updateProfile
        // depends on these lookups.
        avatarImage = (RoundedImageView) navigationView.getHeaderView(0)
                .findViewById(R.id.main_nav_imageView);
        nameLabel = (TextView) navigationView.getHeaderView(0)
                .findViewById(R.id.main_nav_lbl_nome);
        levelLabel = (TextView) navigationView.getHeaderView(0)
                .findViewById(R.id.main_nav_lbl_lvl);
        progressLabel = (TextView) navigationView.getHeaderView(0)
                .findViewById(R.id.main_nav_lbl_progress);

        progressBar = (ProgressBar) navigationView.getHeaderView(0)
                .findViewById(R.id.main_nav_progressBar);

        avatarImage.setOnClickListener(new AvatarClickListener(MainActivity.this));

        totalPointsLabel = (TextView) toolbar.findViewById(R.id.bar_lbl_total_pontos);
        streakLabel = (TextView) toolbar.findViewById(R.id.bar_lbl_dias_seguidos);
        totalDaysLabel = (TextView) toolbar.findViewById(R.id.bar_lbl_total_dias);

    }

    /**
     * Agenda as notificações diarias cada 24hrs
     */
    private void scheduleDailyAlarm() {
        try {
            // The first alarm fires one day after now and then repeats daily; for example, an
            // alarm scheduled at 09:30 fires first at 09:30 the next day. Request code 0 with
            // FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so every onCreate
            // replaces the alarm rather than adding another.
            Calendar calendar = Calendar.getInstance();
            AlarmManager am = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, new Intent(this, NotificationPublisher.class), PendingIntent.FLAG_UPDATE_CURRENT);
            am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pi);
        } catch (Exception err) {
            // A failure is only logged, and the activity carries on with no alarm scheduled.
            Log.d("SetAlarm", err.getMessage());
        }

    }

    /**
     * Inicializa o banner AdMob
     */
    private void setupAds(){

        // The banner is built in code and added to main_layout_propaganda at full width and
        // content height.
        adView = new AdView(this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        LinearLayout layout = (LinearLayout) findViewById(R.id.main_layout_propaganda);

        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.ad_unit_id));
        layout.addView(adView, params);

        adView.loadAd(new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .build());

        adView.setAdListener(new AdLoadListener(this));

    }

    /**
     * Atualiza Avatar e nome do Usuario
     */
    final void updateProfile(){

        // The two placeholder drawables are stored in the avatar field as resource ids and shown
        // directly. Any other value is used as an index into GameData.avatars, and any exception
        // from that lookup falls back to sem_foto.
        if((GameData.user.getAvatar()==R.drawable.sem_foto) ||
                (GameData.user.getAvatar()==R.drawable.sem_foto2)){

            avatarImage.setImageResource(GameData.user.getAvatar());

        }else{

            try{

                avatarImage.setImageResource(GameData.avatars.get(GameData.user.getAvatar()).getImageResource());

            }catch(Exception e){

                avatarImage.setImageResource(R.drawable.sem_foto);
            }

        }

        nameLabel.setText(GameData.user.getName());

        // The experience cap is level times 100. For example, level 3 with 120 experience shows a
        // bar at 120 of 300 and the label "120/300".
        progressBar.setMax(GameData.user.getLevel() * 100);

        progressBar.setProgress(GameData.user.getExperience());

        nameLabel.setText(GameData.user.getName());

        levelLabel.setText(getResources().getString(R.string.level)+" "+GameData.user.getLevel());

        progressLabel.setText(GameData.user.getExperience()+"/"+(GameData.user.getLevel()*100));

    }

    /**
     * Atualiza estatisticas do usuario (Score,Dias,Seguidos)
     */
    private void updateStats(){

        // Concatenating with an empty string turns the int into text; TextView.setText(int) would
        // treat the number as a string resource id.
        totalPointsLabel.setText(""+ GameData.user.getTotalPoints());

        streakLabel.setText(String.format(getString(R.string.dias_seguidos),
                GameData.user.getStreakDays()));

        // The streak goal shown is the first threshold of 10, 25, 50, 100, 500 or 1000 that is
        // still above the count. For example, 37 shows "37/50", 10 shows "10/25", and 1000 or more
        // shows "/9999".
        if(GameData.user.getStreakDays()<10){

            totalDaysLabel.setText(String.format("%d/10",GameData.user.getStreakDays()));

        }else if((GameData.user.getStreakDays()>=10) && (GameData.user.getStreakDays()<25)){

            totalDaysLabel.setText(String.format("%d/25",GameData.user.getStreakDays()));

        }else if ((GameData.user.getStreakDays()>=25) && (GameData.user.getStreakDays()<50)){

            totalDaysLabel.setText(String.format("%d/50",GameData.user.getStreakDays()));

        }else if((GameData.user.getStreakDays()>=50) && (GameData.user.getStreakDays()<100)){

            totalDaysLabel.setText(String.format("%d/100",GameData.user.getStreakDays()));

        }else if((GameData.user.getStreakDays()>=100) && (GameData.user.getStreakDays()<500)){

            totalDaysLabel.setText(String.format("%d/500",GameData.user.getStreakDays()));

        }else if((GameData.user.getStreakDays()>=500) && (GameData.user.getStreakDays()<1000)){

            totalDaysLabel.setText(String.format("%d/1000",GameData.user.getStreakDays()));

        }else{

            totalDaysLabel.setText(String.format("%d/9999",GameData.user.getStreakDays()));

        }

    }

    /**
     * Mostra o Dialog de seleção de avatar
     */
    final void showAvatarDialog(){

        // An empty name means no profile has been saved yet. In that case the dialog is made
        // non-cancelable and the cancel button is disabled, so only a valid Salvar closes it.
        Dialog dialog = new Dialog(MainActivity.this);

        if(GameData.user.getName().equalsIgnoreCase("")){

            dialog.setCancelable(false);

        }

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_imagens);

        TextView tNome = (TextView) dialog.findViewById(R.id.dialog_categorias_lbl_nome);
        TextView tSelImg = (TextView) dialog.findViewById(R.id.dialog_categorias_lbl_sel_img);

        tNome.setText(getResources().getString(R.string.nome_));
        tSelImg.setText(getResources().getString(R.string.sel_avatar));

        final GridView gridView = (GridView) dialog.findViewById(R.id.dialog_categorias_gridView);
        EditText editText = (EditText) dialog.findViewById(R.id.dialog_categorias_edt_nome);
        Button btnSalvar = (Button) dialog.findViewById(R.id.dialog_categorias_btn_confirmar);
        Button btnCancelar = (Button) dialog.findViewById(R.id.dialog_categorias_btn_cancelar);

        final AvatarGridAdapter adapter = new AvatarGridAdapter(this,GameData.avatars);

        gridView.setAdapter(adapter);
        // The selection defaults to position 0 and is replaced by the stored avatar further down
        // when a name already exists.
        adapter.setSelectedAvatar(0);
        adapter.notifyDataSetChanged();

        if(GameData.user.getName().equalsIgnoreCase("")){

            btnCancelar.setEnabled(false);

        }

        // This restores the grid position kept by SaveNameClickListener; the default of 0 skips
        // scrolling.
        savedIndex = PreferenceManager.getDefaultSharedPreferences(
                MainActivity.this).getInt("index_user", 0);

        if(savedIndex > 0){

            gridView.smoothScrollToPosition(savedIndex);
        }

        // Taps only change the selection and savedIndex. Nothing is persisted until
        // SaveNameClickListener accepts a non-empty name.
        gridView.setOnItemClickListener(new AvatarItemClickListener(MainActivity.this,gridView,adapter));

        if(!GameData.user.getName().equalsIgnoreCase("")){

            adapter.setSelectedAvatar(GameData.user.getAvatar());
            adapter.notifyDataSetChanged();
            editText.setText(GameData.user.getName());
        }

        // Save rejects an empty name with a shake and a toast. Otherwise it stores the index
        // preference, the name and the avatar, saves the profile, refreshes the header and cancels
        // the dialog.
        btnSalvar.setOnClickListener(new SaveNameClickListener(MainActivity.this,
                editText,adapter,dialog));

        btnCancelar.setOnClickListener(new CancelClickListener(MainActivity.this,dialog));

        dialog.show();
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    //   *Callbacks
    //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean onNavigationItemSelected(MenuItem item){

        // Menu items are identified by title because populateMenu adds them without ids.
        String title = item.getTitle().toString();
        if(title.equalsIgnoreCase(getString(R.string.outros_apps))){

            try{

                // The store app URI is tried first. If launching it throws, for example because no
                // activity handles the scheme, the catch opens the web page through
                // DateUtil.openLink instead.
                Uri uri = Uri.parse("market://developer?id=Acme+Labs");

                startActivity(new Intent(Intent.ACTION_VIEW).setData(uri).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                | Intent.FLAG_ACTIVITY_NO_USER_ACTION));

            }catch(Exception e){

                DateUtil.openLink(this,
                        "https://play.google.com/store/apps/developer?id=Acme+Labs");
            }

        }else if (title.equalsIgnoreCase(getString(R.string.avaliar))) {

            try{

                Uri uri = Uri.parse("market://details?id=com.example.tabuadabasica");

                startActivity(new Intent(Intent.ACTION_VIEW).setData(uri).setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                                | Intent.FLAG_ACTIVITY_NO_USER_ACTION));

            }catch(Exception e){

                DateUtil.openLink(this,
                        "https://play.google.com/store/apps/details?id=com.example.tabuadabasica");
            }

        } else if (title.equalsIgnoreCase(getString(R.string.sair))) {

            // Leaving from the drawer ends this activity, the same as the Sair card.
            finish();
        }

        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 is used only for the phase card in onClick. When it returns, every view
        // fed by GameData is rebuilt, because playing can change the profile, stats and records.
        if(requestCode==100){

            updateProfile();
            updateStats();
            populateMenu(this.navigationView);
        }

        // interstitialAd stays null if its construction threw in onCreate. When an ad is loaded,
        // it is shown and the flag is set; on the next loaded result the flag is only reset, so
        // ads appear on alternate results.
        if(interstitialAd!=null){

            if(interstitialAd.isLoaded()){

                if(!interstitialShown){

                    interstitialAd.show();

                    interstitialShown = true;

                }else{

                    interstitialShown = false;
                }

            }
        }


    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        // Back closes an open drawer first and only leaves the activity when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {

            drawer.closeDrawer(GravityCompat.START);

        } else {

            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v){

        Intent intent;

        if(v.getId()==R.id.main_btn_fase){

            // With GameData.mode 0, the phase card opens ConfigActivity with STATUS 100 instead of
            // FaseActivity. Both use request code 100, so either screen's return triggers the
            // refresh in onActivityResult.
            if(GameData.mode==0){

                intent = new Intent(MainActivity.this,ConfigActivity.class);
                intent.putExtra("STATUS",100);

            }else{

                intent = new Intent(MainActivity.this,FaseActivity.class);
            }

            startActivityForResult(intent,100);

        }else if(v.getId()==R.id.main_btn_montar_tabuada){

            startActivity(new Intent(MainActivity.this, MontarTabuadaActivity.class));

        }else if(v.getId()==R.id.main_btn_ver_tabuada){

            startActivity(new Intent(MainActivity.this, TabuadaActivity.class));

        }else if(v.getId()==R.id.main_btn_config){

            startActivity(new Intent(MainActivity.this, ConfigActivity.class));

        }else if(v.getId()==R.id.main_btn_sair){

            finish();

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inicializa view
        setContentView(R.layout.activity_main);

        // Inicializa componentes necessários
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The title is a single space, so no app name appears beside the toolbar's stat labels.
        getSupportActionBar().setTitle(" ");

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        // syncState aligns the drawer icon with the current drawer state after the toggle is
        // registered.
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // bindViews must run first: it finds the header and toolbar views and loads GameData, and
        // the three calls after it use both.
        bindViews(navigationView, toolbar);
        populateMenu(navigationView);
        updateProfile();
        updateStats();
        setupAds();

        // This runs on every creation; the matching PendingIntent makes each call replace the
        // earlier schedule.
        scheduleDailyAlarm();

        try{

            // The interstitial is only created here. Its first load happens in onPause, so it can
            // be ready when a screen opened from here returns.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.ad_interstitial));

        }catch(Exception e){

        }

        a.a.a.a_2.b(1);
        a.a.a.a_2.a(3);
        a.a.a.a_2.a();
        a.a.a.a_2.a(this,1,1,3,3);

    }

    @Override
    protected void onPause() {
        adView.pause();
        // A new interstitial request goes out on every pause, so an ad may already be loaded when
        // onActivityResult runs on return.
        interstitialAd.loadAd(new AdRequest.Builder()
                .tagForChildDirectedTreatment(true)
                .build());
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adView.resume();
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed before the superclass tears down the activity.
        adView.destroy();
        super.onDestroy();
    }

}
