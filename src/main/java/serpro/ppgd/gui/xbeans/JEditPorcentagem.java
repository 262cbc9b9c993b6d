package serpro.ppgd.gui.xbeans;

/**
 * Editor de um percentual (ou outro Valor decimal); edita como o JEditValor.
 */
public class JEditPorcentagem extends JEditValor {
}
