/*
 * Reads the shift and doctor passed as serializable extras and fills one order summary line from
 * them, with the date followed by its weekday. A tap on the pay button builds an a from the
 * shift's id and the order type, passes this activity as its last argument, and executes it. The
 * two a overloads implemented here write into the result view: the one taking a String writes the
 * paid or unpaid message, and the one taking an Exception writes the exception's message.
 */
package com.talvetor.palmHospital.guahao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alipay.android.a.a;
import com.alipay.android.a.b;
import com.talvetor.common.baseclass.BaseActivity;
import com.talvetor.common.util.FormatUtil;
import com.talvetor.palm.xianhonghuihospital.R;
import com.talvetor.server.entity.DoctorDetailEntity;
import com.talvetor.server.entity.ShiftTable;

/**
 * The order for a shift: doctor, date, period, clinic type and fee, and a button that pays for it
 * and shows the payment's outcome.
 */
public class OrderForGuahaoActivity extends BaseActivity implements View.OnClickListener, b {
    private ShiftTable shift;
    private TextView resultText;

    public static Intent createIntent(Activity activity, ShiftTable shiftTable,
                                      DoctorDetailEntity doctorDetail, int orderType, String deptId) {
        // shift and doctor travel as Serializable extras. onCreate casts both back and
        // dereferences them without a null check, so callers must pass non-null values.
        return new Intent(activity, OrderForGuahaoActivity.class).putExtra("shift", shiftTable)
                .putExtra("doctor", doctorDetail).putExtra("orderType", orderType);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guahao_order);
        shift = (ShiftTable) getIntent().getSerializableExtra("shift");
        DoctorDetailEntity doctor = (DoctorDetailEntity) getIntent().getSerializableExtra("doctor");
        ((TextView) findViewById(R.id.order_info)).setText(getString(R.string.order_info,
                doctor.getName(), FormatUtil.formatDate(shift.getClinicDate()) + " "
                        + FormatUtil.formatWeekday(shift.getClinicDate()), shift.getClinicPeriod(),
                shift.getClinicType(), FormatUtil.formatPrice(shift.getPrice())));
        resultText = (TextView) findViewById(R.id.order_result);
        findViewById(R.id.order_pay).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A missing orderType extra defaults to 1 here, not 0. Every tap builds and executes a new
        // instance.
        new a(this, shift.getId(), getIntent().getIntExtra("orderType", 1), this).execute();
    }

    @Override
    public void a(a task, String result) {
        // isPaySuccess picks between the pay_paid and pay_unpaid strings, and getPayMessage is
        // formatted into whichever one is chosen.
        resultText.setText(getString(task.isPaySuccess() ? R.string.pay_paid : R.string.pay_unpaid,
                task.getPayMessage()));
    }

    @Override
    public void a(a task, Exception e) {
        resultText.setText(e.getMessage());
    }
}
