/*
 * Implementations are given the Application through a single init call.
 */
package unnamed;

import android.app.Application;

/**
 * 小游戏模块的初始化入口，由隐藏的类名反射创建
 */
public interface GameInitAccess {

    void init(Application application);
}
