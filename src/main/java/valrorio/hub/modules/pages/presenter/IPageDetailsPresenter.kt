/*
 * Empty interface that declares no methods or properties.
 */
package valrorio.hub.modules.pages.presenter

interface IPageDetailsPresenter
