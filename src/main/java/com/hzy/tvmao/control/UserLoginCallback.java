/*
 * Handles the automatic-login result from AppInitControl.start. On success, the returned user is
 * inserted when no user is stored yet and otherwise overwrites the stored user. On failure only a
 * debug line is logged.
 */
package com.hzy.tvmao.control;

import com.hzy.tvmao.control.bean.ResponseBean;
import com.hzy.tvmao.model.db.dao.UserDao;
import com.hzy.tvmao.model.db.bean.UserEntity;
import com.hzy.tvmao.utils.AppLogger;

class UserLoginCallback implements AsyncLoader.ResultCallback {
    final AppInitControl owner;

    UserLoginCallback(AppInitControl self) {
        owner = self;
    }

    @Override
    public void onResult(ResponseBean response) {
        if (response.isSuccess()) {
            // The response data is expected to be a UserEntity; the cast throws otherwise.
            UserEntity userEntity = (UserEntity) response.getData();
            AppLogger.error(" >>>>>>>>>>>>TVMao usercooke received");
            if (UserDao.getInstance().queryUser() == null) {
                UserDao.getInstance().insertUser(userEntity);
            } else {
                UserDao.getInstance().updateUser(userEntity);
            }
        } else {
            AppLogger.debug("用户自动登录失败");
        }
    }
}
