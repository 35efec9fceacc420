/*
 * Runs one screen that plays a timed fake scan while the user holds an image button and then shows
 * a randomly chosen weight text or an error text. Pressing starts two timers: one flips the layout
 * background every 300 ms, the other advances a shared stage counter once a second, showing
 * progress text and, on its sixth tick, the result. At the result, both timers, the vibration and
 * the looping scan sound stop and a second sound plays. Releasing earlier shows "Long Scan" and
 * cancels the timers. Interstitial ads are requested at creation and shown at several points
 * through one helper that checks they are loaded.
 */
package galririo.prank.boyfreindscanner.detector.cheat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.brateto.fingerprintscannerprank.R;

public class MainActivity extends Activity {
    ImageButton imageButton1;
    MediaPlayer mMediaPlayer,mMediaPlayer1;
    RelativeLayout layout;
    Button reset,btn2,btn1;
    TextView tv,text2;
    Vibrator vibrator;
    int j =1;
    int count=0;
    private long startTime = 0;
    Timer timer,stageTimer;
    /**
     * stage is changed by the touch handler and by the stage timer's runnable, both on the UI
     * thread: 0 before the first tick, 1 to 5 while scanning, 6 when the result is shown, then 7.
     * weightCode holds 65 to 76 and picks the result text, and backgroundStep drives the
     * background cycle between 0 and 3.
     */
    int stage,weightCode,backgroundStep;
    int counter = 0;
    /**
     * Built and given its first request in onCreate; displayInterstitial reads it, so it must
     * exist before any path that calls that helper, including the reset button and the back key.
     */
    private PublisherInterstitialAd interstitial;
    Random random= new Random();
    private AudioManager mAudioManger;
    private static int SPLASH_TIME_OUT = 3000;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        layout = findViewById(R.id.layout);

        reset=findViewById(R.id.reset);
        // Restarts the screen by launching a fresh instance of this activity and finishing the
        // current one, so every field, timer and player starts over in the new instance.
        reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this,MainActivity.class));
                finish();
                displayInterstitial();
            }
        });

        AdView adView = findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());
        interstitial = new PublisherInterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitial.loadAd(new PublisherAdRequest.Builder().build());
        // Fades the text from fully visible to invisible in 200 ms and reverses forever, so a full
        // blink takes 400 ms; it is restarted on each tick that updates the text.
        final Animation mAnimation = new AlphaAnimation(1,0);
        mAnimation.setDuration(200);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setRepeatMode(Animation.REVERSE);



        // The ad was requested just above, so this call shows it only if isLoaded already reports
        // true; otherwise nothing happens.
        displayInterstitial();
        // Both players are created once and reused by every press; pause() on the scan player
        // keeps its position, so the next press resumes the sound rather than starting it over.
        // onDestroy releases both.
        mMediaPlayer = MediaPlayer.create(MainActivity.this, R.raw.scan);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer1 = MediaPlayer.create(MainActivity.this, R.raw.robot);
        mMediaPlayer1.setAudioStreamType(AudioManager.STREAM_MUSIC);
        imageButton1=findViewById(R.id.imageButton1);
        tv=findViewById(R.id.textView1);
        text2=findViewById(R.id.textView2);
        text2.setVisibility(View.INVISIBLE);
        imageButton1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Looked up on each touch event and held in a final local so the stage timer's
                // runnable can cancel the vibration at the result.
                final Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A new Timer is made on every press, because a cancelled java.util.Timer
                    // cannot schedule tasks again.
                    timer = new Timer();
                    backgroundStep = 0;
                    // Trace from backgroundStep 0: the first run at 100 ms changes nothing and
                    // sets it to 1, then each 300 ms run shows bck1, bck2 and bck3 in turn; on
                    // bck3 the step is set to 0 and at once raised to 1, so the cycle repeats.
                    timer.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {

                            // Timer tasks run on the timer's own thread, so every view change and
                            // every read of the shared counters is posted to the UI thread.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Stuff that updates the UI
                                    if (backgroundStep == 1) {
                                        layout.setBackgroundResource(R.drawable.bck1);
                                    } else if (backgroundStep == 2) {
                                        layout.setBackgroundResource(R.drawable.bck2);
                                    } else if (backgroundStep == 3) {
                                        layout.setBackgroundResource(R.drawable.bck3);
                                        backgroundStep = 0;
                                    }

                                    backgroundStep++;
                                    if (stage == 50) {
                                        stage = 3;
                                    }
                                }
                            });
                        }
                    }, 100, 300);

                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mMediaPlayer.setLooping(true);
                        mMediaPlayer.start();

                        // A new stageTimer is made for each press, and stage is reset before its
                        // first tick so the messages always start from stage 1.
                        stageTimer = new Timer();
                        stage = 0;
                        final long[] pattern = {0, 1000, 0}; // OFF, ON, OFF, repeated
                        // Repeat index 0 makes the pattern loop until cancel() is called, at the
                        // result, on release, or in onDestroy.
                        vibrator.vibrate(pattern, 0);

                        // Generate a random weightCode between 65 and 76
                        weightCode = 65 + random.nextInt(12);
                        // The first run comes at once and then one every 1000 ms, so stage becomes
                        // 1 at 0 s, 3 at 2 s, 5 at 4 s and 6 at about 5 s; a release before 5 s
                        // ends the scan with "Long Scan" instead.
                        stageTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Stuff that updates the UI
                                        stage++;
                                        // Reached on the sixth tick while the button is still
                                        // held, since a release cancels this timer and sets stage
                                        // back to 0.
                                        if (stage == 6) {
                                            // weightCode is 65 plus nextInt(12), which is 0 to 11;
                                            // for example a draw of 7 gives 72 and shows "Error
                                            // Scaning" with "Try Again". The even codes 66, 68,
                                            // 70, 72 and 74 also try to show the interstitial.
                                            if (weightCode == 65) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("70KG / 154LB");
                                            } else if (weightCode == 66) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("80KG / 176LB");
                                                displayInterstitial();
                                            } else if (weightCode == 67) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("95KG / 209LB");
                                            } else if (weightCode == 68) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("65KG / 143LB");
                                                displayInterstitial();
                                            } else if (weightCode == 69) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("50KG / 110LB");
                                            } else if (weightCode == 70) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("77KG / 169LB");
                                                displayInterstitial();
                                            } else if (weightCode == 71) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("58KG / 127LB");
                                            } else if (weightCode == 72) {
                                                tv.setText("Error Scaning");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("Try Again");
                                                displayInterstitial();
                                            } else if (weightCode == 73) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("110KG / 242LB ");
                                            } else if (weightCode == 74) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("84KG / 185LB");
                                                displayInterstitial();
                                            } else if (weightCode == 75) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("48KG / 106LB");
                                            } else if (weightCode == 76) {
                                                tv.setText("Your Weight Is");
                                                tv.setTextColor(Color.RED);
                                                tv.setBackgroundColor(android.R.color.holo_orange_light);
                                                tv.startAnimation(mAnimation);
                                                tv.setBackgroundColor(Color.BLACK);
                                                text2.setVisibility(View.VISIBLE);
                                                text2.setText("77KG / 169LB");
                                            }

                                            // Cancelling stops any later runs, while this run
                                            // finishes its remaining statements.
                                            timer.cancel();
                                            stageTimer.cancel();
                                            vibrator.cancel();
                                            // Paused rather than stopped, which keeps the scan
                                            // player ready for the next press without another
                                            // prepare.
                                            mMediaPlayer.pause();
                                            mMediaPlayer1.setLooping(false);
                                            mMediaPlayer1.start();
                                            // On ACTION_UP, stage 7 is treated as finished, so the
                                            // "Long Scan" message and the second timer cancel are
                                            // skipped. No running stage is 7.
                                            stage = 7;
                                            // Resets the background to the idle image because the
                                            // background timer, now cancelled, may have left bck1,
                                            // bck2 or bck3 showing.
                                            layout.setBackgroundResource(R.drawable.bck);
                                        } else {
                                            // Ticks 1 to 5 land here: the result text is hidden
                                            // again and the first line resets to "Scanning Your
                                            // Data", which stages 3, 4 and 5 then replace with
                                            // their own step text.
                                            text2.setVisibility(View.INVISIBLE);
                                            tv.setText("Scanning Your Data");
                                            tv.setTextSize(20);
                                            tv.setTextColor(Color.RED);
                                            tv.setBackgroundColor(Color.BLACK);
                                            tv.startAnimation(mAnimation);

                                            if (stage == 3) {
                                                tv.setText("Analyzing");
                                            }
                                            if (stage == 4) {
                                                tv.setText("Scanning you finger");
                                            }
                                            if (stage == 5) {
                                                tv.setText("Collecting Data");
                                            }
                                        }
                                    }
                                });
                            }
                        }, 0, 1000);

                        // Sets the same image that the release branch sets, so the button looks
                        // the same during and after a scan.
                        imageButton1.setImageResource(R.drawable.tumb);


                    }

                } else if (event.getAction() == MotionEvent.ACTION_UP) {

                    // The finger has lifted, so the idle background comes back and the vibration,
                    // scan sound and robot sound are handled the same way whether or not the
                    // result was reached.
                    layout.setBackgroundResource(R.drawable.bck);
                    imageButton1.setImageResource(R.drawable.tumb);

                    vibrator.cancel();

                    mMediaPlayer.pause();
                    mMediaPlayer1.start();
                    // Any stage other than 7 means the result has not been shown yet, so both
                    // timers are still running and must be cancelled here.
                    if (stage != 7) {
                        tv.setText("Long Scan");
                        tv.setTextColor(Color.RED);
                        tv.startAnimation(mAnimation);
                        stageTimer.cancel();
                        timer.cancel();
                    }
                    // Returns to the idle value so a later press starts from the beginning, and a
                    // value of 7 is never left over to hide the next early release.
                    stage = 0;
                }


                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs after this listener.
                return false;
            }
        });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key tries to show an interstitial, then closes the screen; onDestroy then stops
        // any running scan and releases the players.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            displayInterstitial();
            finish();
        }
        // Returns false for every key, reporting the event as not handled by this method.
        return false;
    }

    @Override
    protected void onDestroy() {
        // A scan still running when the screen closes is stopped first, so that no later tick
        // reaches the released players.
        if (stageTimer != null) {
            // timer is assigned before stageTimer in the press handler, so a non-null stageTimer
            // means timer is also set.
            timer.cancel();
            stageTimer.cancel();
            ((Vibrator) getSystemService(VIBRATOR_SERVICE)).cancel();
        }
        // The players are created once in onCreate, so they are released only here and must not be
        // used after this point.
        mMediaPlayer.release();
        mMediaPlayer1.release();
        super.onDestroy();
    }

    /**
     * Shows the interstitial only when it has finished loading; in any other state the call does
     * nothing and does not request a new ad.
     */
    private void displayInterstitial() {
        // If Ads are loaded, show Interstitial else show nothing.
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
