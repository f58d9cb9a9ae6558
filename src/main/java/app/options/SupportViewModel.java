package app.options;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.s_2;

public class SupportViewModel extends d0_2 {

    public s_2<String> supportPhone;
    public s_2<String> tollFreeNumber;

    public s_2<String> getSupportPhone() {

        // Every call passes the fixed value to p again, not only when the holder is first created.
        if (supportPhone == null) {
            supportPhone = new s_2<>();
        }

        supportPhone.p("+000 000 000 000");
        return supportPhone;
    }

    public s_2<String> getTollFreeNumber() {

        if (tollFreeNumber == null) {
            tollFreeNumber = new s_2<>();
        }

        tollFreeNumber.p("8000000000");
        return tollFreeNumber;
    }
}
