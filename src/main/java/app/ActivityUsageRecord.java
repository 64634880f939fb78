package app;

import android.content.ComponentName;

import java.math.BigDecimal;

/**
 * Value class which represents the last time an activity was used.
 */
public final class ActivityUsageRecord
{
    
    /**
     * The activity that was chosen.
     */
    public final ComponentName activity;
    
    /**
     * The time the activity was chosen.
     */
    public final long time;
    
    /**
     * The weight of the activity, when it was chosen.
     */
    public final float weight;
    
    /**
     * 由扁平化的组件名构造
     */
    public ActivityUsageRecord(String activityName, long time, float weight)
    {
        // Throws or yields a null activity if the string cannot be unflattened; equals and
        // hashCode allow null.
        this(ComponentName.unflattenFromString(activityName), time, weight);
    }
    
    /**
     * Construct an instance.
     * 
     * @param activity The activity that was chosen.
     * @param time The time the activity was chosen.
     * @param weight The weight of the activity, when it was chosen.
     */
    public ActivityUsageRecord(ComponentName activity, long time, float weight)
    {
        this.activity = activity;
        this.time = time;
        this.weight = weight;
    }
    
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result
                + ((activity == null) ? 0 : activity.hashCode());
        // Folds both halves of the 64-bit time together, as Long.hashCode does.
        result = prime * result + (int)(time ^ (time >>> 32));
        // Compares weight by its bits, so NaN equals NaN while 0.0f and -0.0f differ, matching
        // equals.
        result = prime * result + Float.floatToIntBits(weight);
        return result;
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (obj == null)
        {
            return false;
        }
        // Class equality, not instanceof, keeps equals symmetric.
        if (getClass() != obj.getClass())
        {
            return false;
        }
        ActivityUsageRecord other = (ActivityUsageRecord)obj;
        if (activity == null)
        {
            if (other.activity != null)
            {
                return false;
            }
        }
        else if (!activity.equals(other.activity))
        {
            return false;
        }
        if (time != other.time)
        {
            return false;
        }
        if (Float.floatToIntBits(weight) != Float.floatToIntBits(other.weight))
        {
            return false;
        }
        return true;
    }
    
    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("[");
        builder.append("; activity:").append(activity);
        builder.append("; time:").append(time);
        // BigDecimal prints the float's exact binary value, e.g. 0.1f becomes
        // 0.100000001490116119384765625.
        builder.append("; weight:").append(new BigDecimal(weight));
        builder.append("]");
        return builder.toString();
    }
}
