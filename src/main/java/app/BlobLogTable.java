package app;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.iflytek.common.util.data.ZipUtils;
import com.iflytek.common.util.security.XorUtils;
import com.iflytek.common.util.time.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;

/**
 * Variant of the "tl" table that stores content as an encoded blob in table "bl".
 */
class BlobLogTable extends LogTable {

    BlobLogTable(SQLiteDatabase db) {
        super(db);
    }

    @Override
    protected String getTableName() {
        return "bl";
    }

    /**
     * Drop failures are swallowed, so a downgrade goes on even when the drop fails.
     */
    public static void dropTable2(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            try {
                db.execSQL("DROP TABLE IF EXISTS bl");
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected String getCreateTableSql() {
        StringBuilder sqlBuilder = new StringBuilder();

        sqlBuilder.append(" CREATE TABLE IF NOT EXISTS ")
                .append(getTableName())
                .append(" ( ");

        // 1. 添加自增主键
        sqlBuilder.append("id")
                .append(" INTEGER DEFAULT '1' PRIMARY KEY AUTOINCREMENT ")
                .append(" , ");

        // 2. 添加公共时间
        sqlBuilder.append("ct")
                .append(" INTEGER ")
                .append(" , ");

        // 3. 添加公共类别
        sqlBuilder.append("cp")
                .append(" INTEGER ")
                .append(" , ");

        // 4. 添加公共内容
        sqlBuilder.append("cc")
                .append(" BOLB")
                .append(" ");

        sqlBuilder.append(" ) ");

        return sqlBuilder.toString();
    }

    @Override
    protected String readRow(Cursor cursor, int time, int data) {
        // The row's stored time is also the decoding key, so a changed ct value makes the content
        // unreadable.
        byte[] blob = cursor.getBlob(data);
        long ms = cursor.getLong(time);
        String ret = decodeContent(blob, ms);
        return ret;
    }

    // 根据记录信息还原乱码
    private static String decodeContent(byte[] data, long time) {
        String content = null;
        if (data != null && data.length != 0) {
            //将毫秒数字转换为由yyyyMMddHHmmss组成的字符串
            final SimpleDateFormat formater = TimeUtils
                    .obtainSimpleDateFormat("yyyyMMddHHmmss");
            final String dateStr = formater.format(Long.valueOf(time));
            final byte[] key = new byte[8];
            final byte[] bytes = dateStr.getBytes();
            // The key is the last 8 characters of the formatted time, which are MMddHHmmss without
            // MM, i.e. ddHHmmss.
            System.arraycopy(bytes, bytes.length - 8, key, 0, 8);
            // XOR is its own inverse, so the encrypt call here removes the XOR layer before
            // unzipping.
            final byte[] unXor = XorUtils.encrypt(data, key);
            final byte[] output = ZipUtils.unGZip(unXor);
            if (output != null) {
                try {
                    content = new String(output, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    content = new String(output);
                }
            }
        }
        return content;
    }

}
