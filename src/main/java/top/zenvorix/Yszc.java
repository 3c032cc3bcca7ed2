/*
 * Privacy-consent screen that shows yszc.html from the game's host. Yes stores "Yes" under
 * "privacyAppPolicy" plus gameName, starts zenvorixApp and closes. No closes without storing
 * anything, so getData keeps returning "Nono".
 */
package top.zenvorix;

import android.content.Intent;
import android.os.Bundle;

import top.zenvorix.databinding.YszcBinding;

/**
 * 隐私协议
 */
public class Yszc extends Egret {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        YszcBinding binding = YszcBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.wa.loadUrl("https://" + gameRootUrl + "/yszc.html");
        binding.yes.setOnClickListener(v -> {
            setData("privacyAppPolicy" + gameName, "Yes");
            startActivity(new Intent(this, zenvorixApp.class));
            finish();
        });
        binding.no.setOnClickListener(v -> finish());
    }
}
