/*
 * Shows the settings page. Its two entries both open FankuiActivity and differ only in the integer
 * extra detail: 0 for tv_fankui and 1 for tv_yinsi. findView makes this fragment the click
 * listener for both entries, and onClick picks the value from the clicked view's id.
 */
package com.cn.cynovan.accounting.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cn.cynovan.sdfwegeg.R;

public class SettingFragment extends Fragment implements View.OnClickListener {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_setting, container, false);
        findView(view);
        return view;
    }

    public void findView(View view) {
        view.findViewById(R.id.tv_fankui).setOnClickListener(this);
        view.findViewById(R.id.tv_yinsi).setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Views other than the two entries fall through with no action.
        int id = v.getId();
        if (id == R.id.tv_fankui) {
            Intent intent = new Intent(getActivity(), FankuiActivity.class);
            intent.putExtra("detail", 0);
            startActivity(intent);
        } else if (id == R.id.tv_yinsi) {
            Intent intent = new Intent(getActivity(), FankuiActivity.class);
            intent.putExtra("detail", 1);
            startActivity(intent);
        }
    }
}
