/*
 * Common base activity adding nothing beyond AppCompatActivity; subclasses get AppCompat features
 * such as getSupportActionBar through it.
 */
package com.cn.cynovan.accounting.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class GlobalActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
