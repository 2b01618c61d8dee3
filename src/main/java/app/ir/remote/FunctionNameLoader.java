package app.ir.remote;

import android.database.Cursor;

import com.seldeno.app.data.RcTestRemoteKey;

import java.nio.charset.Charset;
import java.util.List;

import lib.core.util.QueryHelper;

/**
 * Reads the rows of the test-key query (format_id, system_code, data_code, remote_key_id,
 * remote_id, function_id, pulse_data, type, frequency, rank, param) into test keys; remote ids are
 * decoded and the pulse data is expanded to microsecond pulses.
 */
class FunctionNameLoader extends QueryHelper.CursorHandler {
    final IrDataBuilder builder;
    private final List<RcTestRemoteKey> keys;

    FunctionNameLoader(IrDataBuilder builder, List<RcTestRemoteKey> keys) {
        this.builder = builder;
        this.keys = keys;
    }

    @Override
    public void handleRow(Cursor cursor) {
        RcTestRemoteKey key = new RcTestRemoteKey();
        key.setFormatId(cursor.getInt(0));
        key.setSystemCode(cursor.getString(1));
        key.setDataCode(cursor.getString(2));
        key.setRemoteKeyId(cursor.getInt(3));
        key.setRemoteIds(builder.decodeList(cursor.getString(4)));
        key.setFunctionId(cursor.getInt(5));
        byte[] param = cursor.isNull(10) ? null : cursor.getBlob(10);
        byte[] pulse = cursor.isNull(6) ? null : cursor.getBlob(6);
        key.setPulseData(builder.encodePulses(param, pulse == null ? "" : new String(pulse, Charset.forName("UTF-8"))));
        key.setType(cursor.getInt(7));
        key.setFrequency(cursor.getInt(8));
        key.setRank(cursor.getInt(9));
        key.setParam(param);
        keys.add(key);
    }
}
