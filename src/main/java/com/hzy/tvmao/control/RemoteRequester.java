package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.seldeno.app.data.IrDataList;
import com.seldeno.app.data.RcTestRemoteKeyList;
import com.seldeno.app.data.RemoteList;

/**
 * Requests remote lists, code sets and test keys for matching a remote, through the current
 * {@link IrDataManager} source (online or the offline code DB).
 */
public class RemoteRequester extends AsyncLoader {

    public static String remotesTag = "RemoteRequesterRemotes";
    public static String codeTag = "RemoteRequesterCode";
    public static String testKeysTag = "RemoteRequesterTestKeys";

    /** Remotes of a device type and brand; the data is a {@link RemoteList}. */
    public void getRemotes(final int type, final int brandId, final int bid, final int areaId,
            ResultCallback callback) {
        new SingleResultTask(new Loader<RemoteList>() {
            @Override
            public ResponseBean<RemoteList> load() throws InterruptedException {
                return new ResponseBean<RemoteList>(
                        IrDataManager.getSource().getRemotes(type, brandId, bid, areaId));
            }
        }, callback, remotesTag) {
        }.start();
    }

    /** Remotes of an operator in an area (set-top boxes); the data is a {@link RemoteList}. */
    public void fetchRemotes(int type, int brandId, int spId, int areaId, ResultCallback callback) {
        getRemotes(type, brandId, spId, areaId, callback);
    }

    /** The code set of one remote id (or a key of ids); the data is an {@link IrDataList}. */
    public void request(final String key, ResultCallback callback) {
        new SingleResultTask(new Loader<IrDataList>() {
            @Override
            public ResponseBean<IrDataList> load() throws InterruptedException {
                return new ResponseBean<IrDataList>(IrDataManager.getSource().getIrData(key));
            }
        }, callback, codeTag) {
        }.start();
    }

    /** The code set of the remote the test settled on; the data is an {@link IrDataList}. */
    public void requestKeys(String remoteId, ResultCallback callback) {
        request(remoteId, callback);
    }

    /**
     * The next keys to test, after a key answered; the data is an {@link RcTestRemoteKeyList}.
     */
    public void requestTest(String subType, String type, String extra, String remoteIds,
            String functionIds, String allRemoteIds, int spId, int areaId, ResultCallback callback) {
        requestRemote(subType, type, extra, remoteIds, functionIds, allRemoteIds, spId, areaId,
                callback);
    }

    /** The keys to test among the given remotes; the data is an {@link RcTestRemoteKeyList}. */
    public void requestRemote(final String subType, final String type, final String extra,
            final String remoteIds, final String functionIds, final String allRemoteIds,
            final int spId, final int areaId, ResultCallback callback) {
        new SingleResultTask(new Loader<RcTestRemoteKeyList>() {
            @Override
            public ResponseBean<RcTestRemoteKeyList> load() throws InterruptedException {
                return new ResponseBean<RcTestRemoteKeyList>(IrDataManager.getSource()
                        .getRemoteKeys(subType, type, extra, remoteIds, functionIds, allRemoteIds,
                                spId, areaId));
            }
        }, callback, testKeysTag) {
        }.start();
    }
}
