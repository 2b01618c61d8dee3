package com.hzy.tvmao.control;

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

    public static String brandListTag = "BrandListControl";
    public static String searchListTag = "SearchListControl";
}
