package app.quotes.home;

import com.beltenex.quotes.ui.MainActivity;

import x9.e_2;

public final class MainActivityIntCallback implements e_2 {
    public final MainActivity activity;
    public MainActivityIntCallback(MainActivity a) { this.activity = a; }

    @Override
    public final void a(int i) { MainActivity.onIntResult(activity, i); }
}
