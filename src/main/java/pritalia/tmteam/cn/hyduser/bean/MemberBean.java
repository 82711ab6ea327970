/*
 * Holds a response made of an int status code, a message string and a nested DataBean with an
 * account record. Every field has a plain getter and setter with no logic, so each getter returns
 * exactly what was last set. Object fields that were never set stay null, and int fields stay 0.
 */
package pritalia.tmteam.cn.hyduser.bean;

public class MemberBean {

    /**
     * A primitive, so a response that never sets it reads as 0 rather than null.
     */
    private int code;
    /**
     * Null until setData is called, so callers must check it before reading account fields.
     */
    private DataBean data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * An account record in which every field except the two login counters is kept as a string, so
     * values such as balance or birthday are neither parsed nor validated here.
     */
    public static class DataBean {

        /**
         * The identifier is held as a string, so leading zeros or non-numeric ids come through
         * unchanged.
         */
        private String ub_id;
        private String ub_acc;
        private String ub_pwd;
        private String ub_time;
        private String ub_pid;
        private String ub_imgUrl;
        private String ub_nickName;
        private String ub_birthday;
        private String ub_email;
        private String ub_wechat;
        /**
         * Balance and integral are text, so callers must parse them before doing arithmetic, and a
         * non-numeric value is stored as it is.
         */
        private String ub_balance;
        private String ub_integral;
        private String ub_code;
        private String ub_effect;
        /**
         * These two counters are ints, so an absent value reads as 0 and each is limited to the
         * int range.
         */
        private int ub_loginTime;
        private int ub_loginN;
        private String ub_status;
        private String ub_sex;

        public String getUb_id() {
            return ub_id;
        }

        public void setUb_id(String ub_id) {
            this.ub_id = ub_id;
        }

        public String getUb_acc() {
            return ub_acc;
        }

        public void setUb_acc(String ub_acc) {
            this.ub_acc = ub_acc;
        }

        public String getUb_pwd() {
            return ub_pwd;
        }

        public void setUb_pwd(String ub_pwd) {
            this.ub_pwd = ub_pwd;
        }

        public String getUb_time() {
            return ub_time;
        }

        public void setUb_time(String ub_time) {
            this.ub_time = ub_time;
        }

        public String getUb_pid() {
            return ub_pid;
        }

        public void setUb_pid(String ub_pid) {
            this.ub_pid = ub_pid;
        }

        public String getUb_imgUrl() {
            return ub_imgUrl;
        }

        public void setUb_imgUrl(String ub_imgUrl) {
            this.ub_imgUrl = ub_imgUrl;
        }

        public String getUb_nickName() {
            return ub_nickName;
        }

        public void setUb_nickName(String ub_nickName) {
            this.ub_nickName = ub_nickName;
        }

        public String getUb_birthday() {
            return ub_birthday;
        }

        public void setUb_birthday(String ub_birthday) {
            this.ub_birthday = ub_birthday;
        }

        public String getUb_email() {
            return ub_email;
        }

        public void setUb_email(String ub_email) {
            this.ub_email = ub_email;
        }

        public String getUb_wechat() {
            return ub_wechat;
        }

        public void setUb_wechat(String ub_wechat) {
            this.ub_wechat = ub_wechat;
        }

        /**
         * The field behind this accessor pair is declared below it; Java allows members in any
         * order, so this pair behaves the same as the others.
         */
        public String getUb_qq() {
            return ub_qq;
        }

        public void setUb_qq(String ub_qq) {
            this.ub_qq = ub_qq;
        }

        /**
         * Declared after its accessors, unlike the other fields; moving it up changes nothing.
         */
        private String ub_qq;

        public String getUb_balance() {
            return ub_balance;
        }

        public void setUb_balance(String ub_balance) {
            this.ub_balance = ub_balance;
        }

        public String getUb_integral() {
            return ub_integral;
        }

        public void setUb_integral(String ub_integral) {
            this.ub_integral = ub_integral;
        }

        public String getUb_code() {
            return ub_code;
        }

        public void setUb_code(String ub_code) {
            this.ub_code = ub_code;
        }

        public String getUb_effect() {
            return ub_effect;
        }

        public void setUb_effect(String ub_effect) {
            this.ub_effect = ub_effect;
        }

        public int getUb_loginTime() {
            return ub_loginTime;
        }

        public void setUb_loginTime(int ub_loginTime) {
            this.ub_loginTime = ub_loginTime;
        }

        public int getUb_loginN() {
            return ub_loginN;
        }

        public void setUb_loginN(int ub_loginN) {
            this.ub_loginN = ub_loginN;
        }

        public String getUb_status() {
            return ub_status;
        }

        public void setUb_status(String ub_status) {
            this.ub_status = ub_status;
        }

        public String getUb_sex() {
            return ub_sex;
        }

        public void setUb_sex(String ub_sex) {
            this.ub_sex = ub_sex;
        }
    }
}
