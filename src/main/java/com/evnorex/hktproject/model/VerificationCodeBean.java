/*
 * Holds a server reply: result and desc come from EvnorexBean, and the data list is cut down to
 * its first entry, an inner record with a code and an admin mobile number. The setter takes a
 * list, but the field and getter hold a single record. toString on both classes builds JSON-like
 * text.
 */
package com.evnorex.hktproject.model;

import java.io.Serializable;
import java.util.List;

public class VerificationCodeBean extends EvnorexBean implements Serializable {
    private static final long serialVersionUID = -4900376045241310723L;

    private VerificationCodeData data;

    public VerificationCodeData getData() {
        return data;
    }

    public void setData(List<VerificationCodeData> data) {
        System.out.println(data);
        // Only the first element is kept, and a null or empty list leaves data null, so callers of
        // getData must check for null.
        this.data = data == null || data.isEmpty() ? null : data.get(0);

    }

    /**
     * This is a non-static inner class, so each instance is bound to an enclosing
     * VerificationCodeBean.
     */
    public class VerificationCodeData implements Serializable {
        private static final long serialVersionUID = 740127554037447784L;

        private String admin_mobile;

        private String code;

        /**
         * @return the admin_mobile
         */
        public String getAdmin_mobile() {
            return admin_mobile;
        }

        /**
         * @return the code
         */
        public String getCode() {
            return code;
        }

        /**
         * @param admin_mobile the admin_mobile to set
         */
        public void setAdmin_mobile(String admin_mobile) {
            this.admin_mobile = admin_mobile;
        }

        /**
         * @param code the code to set
         */
        public void setCode(String code) {
            this.code = code;
        }

        @Override
        public String toString() {
            // Writes admin_mobile under the key member_phone, and a null field appears as the text
            // null inside the quotes.
            return "{\"code\":\"" + code + "\", \"member_phone\":\"" + admin_mobile + "\"}";
        }
    }

    @Override
    public String toString() {
        // The data part places the inner record's own toString between quotes, and shows null when
        // no record was set.
        return "{\"result\":\"" + result
                + "\", \"desc\":\"" + desc
                + "\", \"data\":\"" + data
                + "\"}";
    }
}
