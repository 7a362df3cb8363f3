package com.xm.ark.base.services;

import com.xm.ark.base.services.function.FunctionInnerBuy;

/**
 * 内购模块服务
 */
public interface IInnerBuyService extends FunctionInnerBuy {

    /**
     * 没有内购模块时的空实现：不提供任何购买
     */
    class EmptyService implements IInnerBuyService {
    }
}
