package com.hzy.tvmao.control;

public class FavChannelControl extends AsyncLoader
{
    public static String favChannelTag = "getFavChannel_TVWall";

    public FavChannelControl()
    {
    }

    /**
     * Argument order differs from the task constructor, which takes wallId before startIndex and
     * count.
     */
    public void loadFavChannels(int startIndex, int count, int wallId, ResultCallback resultcallback)
    {
        // only start a new request when none is running under this tag
        if (findTask(favChannelTag) == null)
        {
            (new FavChannelTask2(this, resultcallback, favChannelTag, wallId, startIndex, count)).start();
        }
    }
}
