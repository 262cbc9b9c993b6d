/*
 * Changes the declaration's type unless the triggering radio item already holds the declaration's
 * current type. A complete declaration that has items in its Estatuto da Criança e do Adolescente
 * collection needs the user's confirmation first. Confirming clears that collection before
 * Conectividade.alterarTipoDeclaracao runs; declining abandons the change.
 */
package classes;

import java.awt.event.ActionEvent;

import serpro.ppgd.gui.xbeans.PPGDRadioItem;
import serpro.ppgd.irpf.DeclaracaoIRPF;
import serpro.ppgd.irpf.gui.AppWindowController;

public final class AcaoAbrirDeclaracao extends AppAction {
    private static final long serialVersionUID;
    /**
     * Bound when the action is built; the no-argument constructor captures the declaration current
     * at that moment, not when the action later runs.
     */
    private DeclaracaoIRPF declaration;
    
    public AcaoAbrirDeclaracao() {
        this(AppWindowController.getDeclaracaoAtual());
    }
    
    public AcaoAbrirDeclaracao(final DeclaracaoIRPF dec) {
        this.declaration = null;
        this.declaration = dec;
    }
    
    @Override
    public final void executarAcao(final ActionEvent e) {
        // Becomes true only when the event's radio item already matches the declaration's
        // unformatted type; a null event or a non-radio source leaves it false, so the change goes
        // ahead.
        boolean dec = false;
        if (e != null && e.getSource() instanceof PPGDRadioItem) {
            final PPGDRadioItem radio = (PPGDRadioItem)e.getSource();
            if (radio.getValorSelecionadoTrue().equals(this.declaration.getIdentificadorDeclaracao().getTipoDeclaracao().naoFormatado())) {
                dec = true;
            }
        }
        if (!dec) {
            boolean possui = false;
            boolean pode = true;
            possui = this.declaration.getIdentificadorDeclaracao().isCompleta();
            possui = (possui && !this.declaration.getColecaoEstatutoCriancaAdolescente().itens().isEmpty());
            if (possui) {
                if (Alertas.confirmar("confirmar_alterar_tributacao_doacao_eca")) {
                    Alertas.exibirMensagem(AppWindowController.getJanelaPrincipal(), Mensagens.getMessage("conf_muda_para_dec_simplificada_2"));
                    this.declaration.getColecaoEstatutoCriancaAdolescente().clear();
                }
                else {
                    Alertas.exibirMensagem(AppWindowController.getJanelaPrincipal(), Mensagens.getMessage("conf_muda_para_dec_simplificada_1"));
                    pode = false;
                }
            }
            if (pode) {
                Conectividade.alterarTipoDeclaracao(this.declaration);
            }
        }
    }
    
    static {
        serialVersionUID = 1L;
    }
}
