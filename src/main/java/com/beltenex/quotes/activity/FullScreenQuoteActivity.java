/*
 * Shows one quote full screen: it loads the quote by id from the database, fades the container in,
 * slides the quote text into place and fades the author in after a delay. The chain is driven by
 * callbacks: the end of the container fade waits for the text view's ready signal, which starts a
 * property animation whose start triggers the author fade. Tapping anywhere in the container
 * closes the screen.
 */
package com.beltenex.quotes.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.beltenex.quotes.BQApp;
import com.beltenex.quotes.model.Quote;
import com.beltenex.quotes.view.AnimatedTextView;

import beltenex.quotes.R;

public class FullScreenQuoteActivity extends ActionBarActivity {

    AnimatedTextView quoteText;
    TextView authorText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_quote);
        final Animation containerAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        final Animation delayedAnimation = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        // The launching intent must carry extras; Bundle.getInt gives 0 when quote_id is absent,
        // and the loaded quote is used without a null check.
        int quoteId = getIntent().getExtras().getInt("quote_id");
        final Quote quote = BQApp.getDatabase().getQuote(quoteId);
        quoteText = (AnimatedTextView)findViewById(R.id.full_screen_quote);
        quoteText.setMovementMethod(new ScrollingMovementMethod());
        authorText = (TextView)findViewById(R.id.full_screen_author);

        quoteText.setText(quote.getText());
        authorText.setText(quote.getAuthor().getName());

        findViewById(R.id.container).startAnimation(containerAnimation);
        // The author fade waits 500 ms after it is started, so the name appears after the quote
        // begins moving.
        delayedAnimation.setStartOffset(500L);

        delayedAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { authorText.setVisibility(View.VISIBLE); }
            @Override public void onAnimationEnd(Animation animation) { }
            @Override public void onAnimationRepeat(Animation animation) { }
        });

        containerAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                quoteText.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animation containerAnimation) {
                // The heights are read only once the view reports it is ready, because the slide
                // distance depends on them.
                quoteText.setOnReadyListener(new AnimatedTextView.IAnimatedTextView() {
                    @Override public void onReady() {
                        quoteText.setPadding(0, quoteText.getMeasuredHeight(), 0, 0);
                        int h = FullScreenQuoteActivity.this.findViewById(R.id.container).getMeasuredHeight();
                        // The text is centered and then lifted 100 pixels; a 1200 px container and
                        // 400 px text give (1200 - 400) / 2 - 100 = 300, so the text slides from
                        // translationY -300 to 0 over 2000 ms.
                        float translation = ((h - quoteText.getMeasuredHeight())/2f) - 100f; // leave some space
                        ObjectAnimator animation = ObjectAnimator.ofFloat(quoteText, "translationY", -translation , 0);
                        animation.setDuration(2000);
                        animation.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                authorText.startAnimation(delayedAnimation);
                            }

                            @Override public void onAnimationEnd(Animator animation) { }
                            @Override public void onAnimationCancel(Animator animation) { }
                            @Override public void onAnimationRepeat(Animator animation) { }
                        });
                        animation.start();

                        authorText.startAnimation(delayedAnimation);
                    }
                });
            }

            @Override public void onAnimationRepeat(Animation animation) { }
        });

        findViewById(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FullScreenQuoteActivity.this.finish();
            }
        });
    }
}
