/*
 * Holds a change type and a switch status, both written only through setters and both zero until
 * set. toString writes the class name and the change type, then passes the builder, the switch
 * status and a closing brace to a helper.
 */
package push.model;

public final class SettingChangeBean {
    @com.heytap.mcssdk.liquid.LiquidConstants.b
    private int changeType;
    private int switchStatus;

    public final void setChangeType(int changeType) {
        this.changeType = changeType;
    }

    public final void setSwitchStatus(int switchStatus) {
        this.switchStatus = switchStatus;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("SettingChangeBean{changeType=");
        builder.append(this.changeType);
        builder.append(", switchStatus=");
        return android.support.v4.media.a_2.b(builder, this.switchStatus, '}');
    }
}
