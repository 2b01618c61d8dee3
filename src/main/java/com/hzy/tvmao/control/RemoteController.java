package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.ir.source.IrDataManager;
import com.seldeno.app.data.BrandList;

public class RemoteController extends AsyncLoader
{

    public RemoteController()
    {
    }

    /**
     * The id is passed through unchanged as the brand id, and every call reuses the shared
     * brandListTag.
     */
    public void loadBrandList(int id, ResultCallback resultcallback)
    {
        (new BrandListTask(this, resultcallback, brandListTag, id)).start();
    }

    /**
     * Loads the brands of a device type in the background; the callback gets the list on the UI
     * thread, and a failure shows its message.
     */
    public void loadBrands(final int type, LoadCallback<BrandList> callback)
    {
        new LoadTask<BrandList>(new Loader<BrandList>() {
            @Override
            public ResponseBean<BrandList> load() throws InterruptedException {
                return new ResponseBean<BrandList>(IrDataManager.getSource().getBrands(type));
            }
        }, callback, true).load();
    }

    public static String brandListTag = "BrandListControl";
    public static String searchListTag = "SearchListControl";
}
